/*
 * A progress dialog without a title bar, laid out from its resource, that touches outside it do
 * not close. setMessage swaps its text after construction.
 */
package com.belmeria.hippopay.widget;

import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.belmeria.hippopay.R;

/**
 * Progress dialog shown while a request is in flight.
 */
public class CustomProgressDialog extends BaseDialog {

    public CustomProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_progress);
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(int resId) {
        ((TextView) findViewById(R.id.tv_msg)).setText(resId);
    }
}
