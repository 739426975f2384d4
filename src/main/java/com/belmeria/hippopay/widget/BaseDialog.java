package com.belmeria.hippopay.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the app's own dialogs, with the listeners of their two buttons.
 */
public abstract class BaseDialog extends Dialog {

    public interface OnPositiveBtnClickListener {
        void onPositiveBtnClick();
    }

    public interface OnNagtiveBtnClickListener {
        void onNagtiveBtnClick();
    }

    public BaseDialog(Context context) {
        super(context);
    }
}
