/*
 * Connects each view field of OrderTodayActivity to its widget in the activity's layout, and
 * clears those fields again on unbind. The one-argument constructor searches the window's decor
 * view, and the two-argument one searches a root the caller supplies. Every lookup is required, so
 * a missing id or a widget of the wrong class throws during construction rather than leaving a
 * field null. unbind may succeed only once, and afterwards every bound field of the activity is
 * null.
 */
package com.belmeria.hippopay.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmeria.hippopay.R;

public class OrderTodayActivity_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can reach the activity's fields. The first unbind sets it to null, which
   * is how a second call is detected.
   */
  private OrderTodayActivity target;

  public OrderTodayActivity_ViewBinding(OrderTodayActivity target) {
    // The decor view is the window's top-level view, so the search covers everything set as
    // content. The layout must already be set when this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public OrderTodayActivity_ViewBinding(OrderTodayActivity target, View source) {
    this.target = target;

    // Plain findRequiredView is used where the field only needs a View, as for the spinner, search
    // and vTab fields. findRequiredViewAsType is used where the field needs a specific widget
    // class, and it checks the cast.
    target.viewSpinner = Utils.findRequiredView(source, R.id.view_spinner, "field 'viewSpinner'");
    target.viewSearch = Utils.findRequiredView(source, R.id.view_search, "field 'viewSearch'");
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tvTabAll = Utils.findRequiredViewAsType(source, R.id.tv_tab_all, "field 'tvTabAll'", TextView.class);
    target.tvTabPayed = Utils.findRequiredViewAsType(source, R.id.tv_tab_payed, "field 'tvTabPayed'", TextView.class);
    target.tvTabUnpay = Utils.findRequiredViewAsType(source, R.id.tv_tab_unpay, "field 'tvTabUnpay'", TextView.class);
    target.tvTabRefund = Utils.findRequiredViewAsType(source, R.id.tv_tab_refund, "field 'tvTabRefund'", TextView.class);
    target.vTabAll = Utils.findRequiredView(source, R.id.v_tab_all, "field 'vTabAll'");
    target.vTabPayed = Utils.findRequiredView(source, R.id.v_tab_payed, "field 'vTabPayed'");
    target.vTabUnpay = Utils.findRequiredView(source, R.id.v_tab_unpay, "field 'vTabUnpay'");
    target.vTabRefund = Utils.findRequiredView(source, R.id.v_tab_refund, "field 'vTabRefund'");
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.orderAll = Utils.findRequiredViewAsType(source, R.id.order_all, "field 'orderAll'", LinearLayout.class);
    target.orderOther = Utils.findRequiredViewAsType(source, R.id.order_other, "field 'orderOther'", LinearLayout.class);
    // The all and other groups each get an amount view and a count view, for money and for
    // refunds.
    target.allMoney = Utils.findRequiredViewAsType(source, R.id.all_money, "field 'allMoney'", TextView.class);
    target.allMoneyCount = Utils.findRequiredViewAsType(source, R.id.all_money_count, "field 'allMoneyCount'", TextView.class);
    target.allRefund = Utils.findRequiredViewAsType(source, R.id.all_refund, "field 'allRefund'", TextView.class);
    target.allRefundCount = Utils.findRequiredViewAsType(source, R.id.all_refund_count, "field 'allRefundCount'", TextView.class);
    target.otherMoney = Utils.findRequiredViewAsType(source, R.id.other_money, "field 'otherMoney'", TextView.class);
    target.otherMoneyCount = Utils.findRequiredViewAsType(source, R.id.other_money_count, "field 'otherMoneyCount'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderTodayActivity target = this.target;
    // A repeated unbind throws instead of quietly doing nothing, because target was already
    // cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be garbage-collected while the activity object stays
    // alive. Code that reads these fields after unbind will get null.
    target.viewSpinner = null;
    target.viewSearch = null;
    target.viewpager = null;
    target.tvTabAll = null;
    target.tvTabPayed = null;
    target.tvTabUnpay = null;
    target.tvTabRefund = null;
    target.vTabAll = null;
    target.vTabPayed = null;
    target.vTabUnpay = null;
    target.vTabRefund = null;
    target.tvType = null;
    target.ivBack = null;
    target.orderAll = null;
    target.orderOther = null;
    target.allMoney = null;
    target.allMoneyCount = null;
    target.allRefund = null;
    target.allRefundCount = null;
    target.otherMoney = null;
    target.otherMoneyCount = null;
  }
}
