/*
 * Binds the eight views of YulibaoHistoryActivity's layout to its @BindView fields and clears them
 * again. ButterKnife.bind(this) in onCreate, called after setContentView, builds this binding;
 * unbind sets the same fields back to null and can run only once.
 */
package com.belmeria.hippopay.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmeria.hippopay.R;

import xyz.reginer.rvcommon.recyclerview.SuperRecyclerView;

public class YulibaoHistoryActivity_ViewBinding implements Unbinder {
  private YulibaoHistoryActivity target;

  /**
   * Searches the window's decor view, so the layout must be set before binding, as onCreate does.
   */
  public YulibaoHistoryActivity_ViewBinding(YulibaoHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YulibaoHistoryActivity_ViewBinding(YulibaoHistoryActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, naming the field in
    // the message; listView must be a SuperRecyclerView.
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
    target.viewSpinnerStartTime = Utils.findRequiredViewAsType(source, R.id.view_spinner_startTime, "field 'viewSpinnerStartTime'", RelativeLayout.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'tvEndTime'", TextView.class);
    target.viewSpinnerEndTime = Utils.findRequiredViewAsType(source, R.id.view_spinner_endTime, "field 'viewSpinnerEndTime'", RelativeLayout.class);
    target.viewSearch = Utils.findRequiredViewAsType(source, R.id.view_search, "field 'viewSearch'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", SuperRecyclerView.class);
    target.llOrderEmpty = Utils.findRequiredViewAsType(source, R.id.ll_order_empty, "field 'llOrderEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    YulibaoHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind throws instead of clearing the fields again.
    this.target = null;

    target.tvStartTime = null;
    target.viewSpinnerStartTime = null;
    target.tvEndTime = null;
    target.viewSpinnerEndTime = null;
    target.viewSearch = null;
    target.ivBack = null;
    target.listView = null;
    target.llOrderEmpty = null;
  }
}
