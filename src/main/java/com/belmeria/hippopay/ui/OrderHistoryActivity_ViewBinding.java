/*
 * Connects the view fields of OrderHistoryActivity to the views in its layout and later releases
 * them. The constructor takes the activity and, optionally, a root view to search. It looks up
 * each field by id and casts it to the field's declared type straight away. unbind drops the
 * activity reference and sets every bound field to null. Because the lookups happen at
 * construction, the binding must be built only after the activity's layout has been set.
 */
package com.belmeria.hippopay.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmeria.hippopay.R;

public class OrderHistoryActivity_ViewBinding implements Unbinder {
  private OrderHistoryActivity target;

  /**
   * Searches the activity's whole window through its decor view, so the content view must already
   * be set when this constructor runs.
   */
  public OrderHistoryActivity_ViewBinding(OrderHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception whose message uses the given field description when the id is
   * absent or the view has another type. A layout change that removes or retypes one of these
   * views therefore fails at bind time rather than at first use.
   */
  public OrderHistoryActivity_ViewBinding(OrderHistoryActivity target, View source) {
    this.target = target;

    target.tvTabAll = Utils.findRequiredViewAsType(source, R.id.tv_tab_all, "field 'tvTabAll'", TextView.class);
    target.tvTabPayed = Utils.findRequiredViewAsType(source, R.id.tv_tab_payed, "field 'tvTabPayed'", TextView.class);
    target.tvTabUnpay = Utils.findRequiredViewAsType(source, R.id.tv_tab_unpay, "field 'tvTabUnpay'", TextView.class);
    target.tvTabRefund = Utils.findRequiredViewAsType(source, R.id.tv_tab_refund, "field 'tvTabRefund'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
    target.viewSpinnerStartTime = Utils.findRequiredViewAsType(source, R.id.view_spinner_startTime, "field 'viewSpinnerStartTime'", RelativeLayout.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'tvEndTime'", TextView.class);
    target.viewSpinnerEndTime = Utils.findRequiredViewAsType(source, R.id.view_spinner_endTime, "field 'viewSpinnerEndTime'", RelativeLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.viewSpinnerType = Utils.findRequiredViewAsType(source, R.id.view_spinner_type, "field 'viewSpinnerType'", RelativeLayout.class);
    target.viewSearch = Utils.findRequiredViewAsType(source, R.id.view_search, "field 'viewSearch'", RelativeLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
    target.tvLow = Utils.findRequiredViewAsType(source, R.id.tv_low, "field 'tvLow'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderHistoryActivity target = this.target;
    // A second unbind throws instead of doing nothing. Clearing target first is what sends every
    // later call to this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null stops the activity from holding on to its views after unbinding.
    // Activity code that reads them afterwards gets null.
    target.tvTabAll = null;
    target.tvTabPayed = null;
    target.tvTabUnpay = null;
    target.tvTabRefund = null;
    target.tvStartTime = null;
    target.viewSpinnerStartTime = null;
    target.tvEndTime = null;
    target.viewSpinnerEndTime = null;
    target.tvType = null;
    target.viewSpinnerType = null;
    target.viewSearch = null;
    target.viewpager = null;
    target.ivBack = null;
    target.container = null;
    target.tvCost = null;
    target.tvLow = null;
    target.tvTotal = null;
  }
}
