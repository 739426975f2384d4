/*
 * Binds OperateFormActivity's back icon and three row layouts by id when ButterKnife.bind runs,
 * and sets them back to null on unbind.
 */
package com.belmeria.hippopay.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmeria.hippopay.R;

public class OperateFormActivity_ViewBinding implements Unbinder {
  private OperateFormActivity target;

  public OperateFormActivity_ViewBinding(OperateFormActivity target) {
    // Searches from the window's decor view, so the layout must be set before binding, as
    // OperateFormActivity does.
    this(target, target.getWindow().getDecorView());
  }

  public OperateFormActivity_ViewBinding(OperateFormActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws IllegalStateException naming the field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rl_today = Utils.findRequiredViewAsType(source, R.id.rl_today, "field 'rl_today'", RelativeLayout.class);
    target.rl_yesterday = Utils.findRequiredViewAsType(source, R.id.rl_yesterday, "field 'rl_yesterday'", RelativeLayout.class);
    target.rl_history = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rl_history'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OperateFormActivity target = this.target;
    // Unbinding twice throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rl_today = null;
    target.rl_yesterday = null;
    target.rl_history = null;
  }
}
