/*
 * Binds the six view fields of OrderInfoActivity by id and later releases them. The constructor
 * finds each view under a root view, which defaults to the window's decor view, and casts it.
 * unbind sets the same fields back to null and may be called only once.
 */
package com.belmeria.hippopay.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmeria.hippopay.R;

public class OrderInfoActivity_ViewBinding implements Unbinder {
  private OrderInfoActivity target;

  public OrderInfoActivity_ViewBinding(OrderInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderInfoActivity_ViewBinding(OrderInfoActivity target, View source) {
    this.target = target;

    // A missing id, or a view of a different type, ends binding with an exception that names the
    // field description.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.currentType = Utils.findRequiredViewAsType(source, R.id.current_type, "field 'currentType'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.currentState = Utils.findRequiredViewAsType(source, R.id.current_state, "field 'currentState'", TextView.class);
    target.transferTime = Utils.findRequiredViewAsType(source, R.id.transfer_time, "field 'transferTime'", TextView.class);
    target.transferNo = Utils.findRequiredViewAsType(source, R.id.transfer_no, "field 'transferNo'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderInfoActivity target = this.target;
    // target is cleared before the fields, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.currentType = null;
    target.money = null;
    target.currentState = null;
    target.transferTime = null;
    target.transferNo = null;
  }
}
