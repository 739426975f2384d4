/*
 * ButterKnife binding for CodePayActivity: the constructor finds the back arrow, code image and
 * save button by id as required views, so a missing one throws, and unbind nulls them. Calling
 * unbind a second time throws.
 */
package com.belmeria.hippopay.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmeria.hippopay.R;

public class CodePayActivity_ViewBinding implements Unbinder {
    private CodePayActivity target;

    public CodePayActivity_ViewBinding(CodePayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CodePayActivity_ViewBinding(CodePayActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
        target.saveQrcode = Utils.findRequiredViewAsType(source, R.id.save_qrcode, "field 'saveQrcode'", TextView.class);
    }

    @Override
    public void unbind() {
        CodePayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.ivCode = null;
        target.saveQrcode = null;
    }
}
