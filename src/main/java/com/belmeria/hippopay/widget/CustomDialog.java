/*
 * Shows a title and a message with a confirm button and a cancel button that only showCancelBtn
 * makes visible. Each click handler dismisses the dialog first and then calls the matching
 * listener if one is set. The listener therefore runs after the dismiss request. Listeners can be
 * set at any time before the click.
 */
package com.belmeria.hippopay.widget;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.belmeria.hippopay.R;

/**
 * Message dialog with a confirm button and an optional cancel button. Either button closes it.
 */
public class CustomDialog extends BaseDialog {

    private final TextView tvTitle;
    private final TextView tvMsg;
    private final TextView btnCancel;
    /**
     * Null until set. A click with no listener only dismisses the dialog.
     */
    private OnPositiveBtnClickListener positiveListener;
    private OnNagtiveBtnClickListener nagtiveListener;

    public CustomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom);
        tvTitle = findViewById(R.id.tv_title);
        tvMsg = findViewById(R.id.tv_msg);
        btnCancel = findViewById(R.id.btn_cancel);
        findViewById(R.id.btn_ok).setOnClickListener(v -> {
            dismiss();
            if (positiveListener != null) {
                positiveListener.onPositiveBtnClick();
            }
        });
        btnCancel.setOnClickListener(v -> {
            dismiss();
            if (nagtiveListener != null) {
                nagtiveListener.onNagtiveBtnClick();
            }
        });
    }

    public void setCustomTitle(String title) {
        tvTitle.setText(title);
    }

    public void setCustomMsg(String msg) {
        tvMsg.setText(msg);
    }

    /**
     * Only makes the cancel button visible. No method here hides it again.
     */
    public void showCancelBtn() {
        btnCancel.setVisibility(View.VISIBLE);
    }

    public void setOnPositiveBtnClickListener(OnPositiveBtnClickListener listener) {
        positiveListener = listener;
    }

    public void setOnNagtiveBtnClickListener(OnNagtiveBtnClickListener listener) {
        nagtiveListener = listener;
    }
}
