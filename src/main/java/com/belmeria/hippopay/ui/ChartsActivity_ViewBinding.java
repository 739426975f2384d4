/*
 * ButterKnife binding for ChartsActivity: ButterKnife.bind(activity) builds it, which looks up
 * each @BindView field's id in the decor view and assigns the view, and unbind clears the same
 * fields. Each lookup is required, so a missing id or a wrong view type throws during binding.
 */
package com.belmeria.hippopay.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmeria.hippopay.R;

public class ChartsActivity_ViewBinding implements Unbinder {
    private ChartsActivity target;

    public ChartsActivity_ViewBinding(ChartsActivity target) {
        // The one-argument form binds against the whole window, so the content view must be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ChartsActivity_ViewBinding(ChartsActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.select_time = Utils.findRequiredViewAsType(source, R.id.selcet_time, "field 'select_time'", LinearLayout.class);
        target.start_time = Utils.findRequiredViewAsType(source, R.id.time, "field 'start_time'", TextView.class);
        target.pay_all = Utils.findRequiredViewAsType(source, R.id.pay_all, "field 'pay_all'", TextView.class);
        target.actual_receipt = Utils.findRequiredViewAsType(source, R.id.actual_receipt, "field 'actual_receipt'", TextView.class);
        target.refund_amount = Utils.findRequiredViewAsType(source, R.id.refund_amount, "field 'refund_amount'", TextView.class);
        target.service_charge = Utils.findRequiredViewAsType(source, R.id.service_charge, "field 'service_charge'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        ChartsActivity target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.select_time = null;
        target.start_time = null;
        target.pay_all = null;
        target.actual_receipt = null;
        target.refund_amount = null;
        target.service_charge = null;
        target.listView = null;
    }
}
