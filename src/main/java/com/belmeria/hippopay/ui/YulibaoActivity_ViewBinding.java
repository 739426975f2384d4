/*
 * Binds the views of YulibaoActivity's layout to its fields and clears them again. The constructor
 * looks up each view by id and assigns it to the activity; unbind sets the same seven fields back
 * to null and can run only once per binding.
 */
package com.belmeria.hippopay.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmeria.hippopay.R;

public class YulibaoActivity_ViewBinding implements Unbinder {
  private YulibaoActivity target;

  /**
   * Uses the activity's window decor view as the root to search, so the content view must already
   * be set when this runs.
   */
  public YulibaoActivity_ViewBinding(YulibaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YulibaoActivity_ViewBinding(YulibaoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class, and the quoted text names the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvWithdrawHistory = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_history, "field 'tvWithdrawHistory'", TextView.class);
    target.tvWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_money, "field 'tvWithdrawMoney'", TextView.class);
    target.tvYulibaoTodayMoney = Utils.findRequiredViewAsType(source, R.id.tv_yulibao_today_money, "field 'tvYulibaoTodayMoney'", TextView.class);
    target.tvYulibaoAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_yulibao_all_money, "field 'tvYulibaoAllMoney'", TextView.class);
    target.btnWithdraw = Utils.findRequiredViewAsType(source, R.id.btn_withdraw, "field 'btnWithdraw'", Button.class);
  }

  @Override
  public void unbind() {
    // target is cleared before the fields, so a second unbind call throws instead of clearing
    // again.
    YulibaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvName = null;
    target.tvWithdrawHistory = null;
    target.tvWithdrawMoney = null;
    target.tvYulibaoTodayMoney = null;
    target.tvYulibaoAllMoney = null;
    target.btnWithdraw = null;
  }
}
