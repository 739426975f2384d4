/*
 * Binds the back button field of OrderChartsActivity by looking up its id, either in a given view
 * or in the window's decor view, and clears that field on unbind.
 */
package com.belmeria.hippopay.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmeria.hippopay.R;

public class OrderChartsActivity_ViewBinding implements Unbinder {
  private OrderChartsActivity target;

  public OrderChartsActivity_ViewBinding(OrderChartsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderChartsActivity_ViewBinding(OrderChartsActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    OrderChartsActivity target = this.target;
    // Unbinding works once; a second call throws, because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
  }
}
