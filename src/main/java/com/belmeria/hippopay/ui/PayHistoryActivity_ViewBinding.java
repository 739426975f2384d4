/*
 * Connects PayHistoryActivity's view fields to the views in its layout and releases them again.
 * The one-argument constructor searches the activity window's decor view. The two-argument
 * constructor accepts any root view, assigns each field by id and casts it to the field's declared
 * type. unbind clears this object's stored target first, so a second call throws
 * IllegalStateException, and then nulls every field the constructor set so the activity no longer
 * refers to those views.
 */
package com.belmeria.hippopay.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmeria.hippopay.R;

import xyz.reginer.rvcommon.recyclerview.SuperRecyclerView;

public class PayHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; a null value marks the bindings as already
   * cleared.
   */
  private PayHistoryActivity target;

  public PayHistoryActivity_ViewBinding(PayHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayHistoryActivity_ViewBinding(PayHistoryActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception that quotes the field description if source has no view
    // with that id, or if the view has another type. The layout must therefore contain every one
    // of these ids.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", SuperRecyclerView.class);
    // emptyView is found with findRequiredView and no type argument, so it stays a plain View and
    // no cast is checked.
    target.emptyView = Utils.findRequiredView(source, R.id.ll_order_empty, "field 'emptyView'");
    target.start_time = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'start_time'", TextView.class);
    target.end_time = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'end_time'", TextView.class);
    target.pay_type = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'pay_type'", TextView.class);
    target.pay_state = Utils.findRequiredViewAsType(source, R.id.pay_state, "field 'pay_state'", TextView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.orderAll = Utils.findRequiredViewAsType(source, R.id.order_all, "field 'orderAll'", LinearLayout.class);
    target.orderOther = Utils.findRequiredViewAsType(source, R.id.order_other, "field 'orderOther'", LinearLayout.class);
    target.allMoney = Utils.findRequiredViewAsType(source, R.id.all_money, "field 'allMoney'", TextView.class);
    target.allMoneyCount = Utils.findRequiredViewAsType(source, R.id.all_money_count, "field 'allMoneyCount'", TextView.class);
    target.allRefund = Utils.findRequiredViewAsType(source, R.id.all_refund, "field 'allRefund'", TextView.class);
    target.allRefundCount = Utils.findRequiredViewAsType(source, R.id.all_refund_count, "field 'allRefundCount'", TextView.class);
    target.otherMoney = Utils.findRequiredViewAsType(source, R.id.other_money, "field 'otherMoney'", TextView.class);
    target.otherMoneyCount = Utils.findRequiredViewAsType(source, R.id.other_money_count, "field 'otherMoneyCount'", TextView.class);
  }

  @Override
  public void unbind() {
    PayHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The nulling here has to match the constructor's assignments one for one; a field bound there
    // but left out here would keep its view referenced after unbind.
    target.ivBack = null;
    target.listView = null;
    target.emptyView = null;
    target.start_time = null;
    target.end_time = null;
    target.pay_type = null;
    target.pay_state = null;
    target.tv_search = null;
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
