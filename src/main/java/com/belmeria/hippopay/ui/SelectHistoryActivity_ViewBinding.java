/*
 * Binds SelectHistoryActivity's six view fields by id and clears them again. Constructor lookups
 * fail with an exception naming the field when a view is missing or has the wrong type. unbind
 * nulls the stored target before the fields, so a repeated call throws IllegalStateException
 * instead of clearing twice.
 */
package com.belmeria.hippopay.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmeria.hippopay.R;

public class SelectHistoryActivity_ViewBinding implements Unbinder {
  private SelectHistoryActivity target;

  public SelectHistoryActivity_ViewBinding(SelectHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectHistoryActivity_ViewBinding(SelectHistoryActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.start_time = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'start_time'", TextView.class);
    target.end_time = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'end_time'", TextView.class);
    target.pay_type = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'pay_type'", TextView.class);
    target.pay_state = Utils.findRequiredViewAsType(source, R.id.pay_state, "field 'pay_state'", TextView.class);
    // btnSearch is bound as a TextView, so the btn_search view in the layout must be a TextView or
    // a subclass of it.
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.start_time = null;
    target.end_time = null;
    target.pay_type = null;
    target.pay_state = null;
    target.btnSearch = null;
  }
}
