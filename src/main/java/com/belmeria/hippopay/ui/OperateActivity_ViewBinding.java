/*
 * Wires OperateActivity's view fields to the layout's views by id, and clears them again on
 * unbind. ButterKnife.bind(this) in OperateActivity finds this class by name and calls the
 * one-argument constructor. That constructor searches from the window's decor view and assigns
 * each field in turn. unbind drops the references and may run only once per instance.
 */
package com.belmeria.hippopay.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmeria.hippopay.R;

import lecho.lib.hellocharts.view.PieChartView;

/**
 * The target field holds the activity only between construction and unbind, and whether it is null
 * tells whether the bindings are still live.
 */
public class OperateActivity_ViewBinding implements Unbinder {
  private OperateActivity target;

  /**
   * Uses the decor view as the search root, so the content view must already be set;
   * OperateActivity calls setContentView before ButterKnife.bind.
   */
  public OperateActivity_ViewBinding(OperateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException when the id is absent or the view has another type,
   * and the message names the field from the description string. Every id listed here must
   * therefore exist in the bound layout.
   */
  public OperateActivity_ViewBinding(OperateActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The three bars are plain View fields, so they are looked up without a type check.
    target.progress_success = Utils.findRequiredView(source, R.id.progress_success, "field 'progress_success'");
    target.progress_fail = Utils.findRequiredView(source, R.id.progress_fail, "field 'progress_fail'");
    target.progress_refund = Utils.findRequiredView(source, R.id.progress_refund, "field 'progress_refund'");
    target.percentage_success = Utils.findRequiredViewAsType(source, R.id.percentage_success, "field 'percentage_success'", TextView.class);
    target.percentage_fail = Utils.findRequiredViewAsType(source, R.id.percentage_fail, "field 'percentage_fail'", TextView.class);
    target.percentage_refund = Utils.findRequiredViewAsType(source, R.id.percentage_refund, "field 'percentage_refund'", TextView.class);
    target.date_time = Utils.findRequiredViewAsType(source, R.id.date_time, "field 'date_time'", TextView.class);
    target.total_sum = Utils.findRequiredViewAsType(source, R.id.total_sum, "field 'total_sum'", TextView.class);
    target.total_sxf = Utils.findRequiredViewAsType(source, R.id.total_sxf, "field 'total_sxf'", TextView.class);
    target.total_tk_sum = Utils.findRequiredViewAsType(source, R.id.total_tk_sum, "field 'total_tk_sum'", TextView.class);
    target.total_num = Utils.findRequiredViewAsType(source, R.id.total_num, "field 'total_num'", TextView.class);
    target.total_num_success = Utils.findRequiredViewAsType(source, R.id.total_num_success, "field 'total_num_success'", TextView.class);
    target.total_num_fail = Utils.findRequiredViewAsType(source, R.id.total_num_fail, "field 'total_num_fail'", TextView.class);
    target.total_num_tk = Utils.findRequiredViewAsType(source, R.id.total_num_tk, "field 'total_num_tk'", TextView.class);
    target.weixin_sum = Utils.findRequiredViewAsType(source, R.id.weixin_sum, "field 'weixin_sum'", TextView.class);
    target.weixin_sxf = Utils.findRequiredViewAsType(source, R.id.weixin_sxf, "field 'weixin_sxf'", TextView.class);
    target.weixin_tk_sum = Utils.findRequiredViewAsType(source, R.id.weixin_tk_sum, "field 'weixin_tk_sum'", TextView.class);
    target.weixin_num = Utils.findRequiredViewAsType(source, R.id.weixin_num, "field 'weixin_num'", TextView.class);
    target.weixin_num_success = Utils.findRequiredViewAsType(source, R.id.weixin_num_success, "field 'weixin_num_success'", TextView.class);
    target.weixin_num_fail = Utils.findRequiredViewAsType(source, R.id.weixin_num_fail, "field 'weixin_num_fail'", TextView.class);
    target.weixin_num_tk = Utils.findRequiredViewAsType(source, R.id.weixin_num_tk, "field 'weixin_num_tk'", TextView.class);
    target.zfb_sum = Utils.findRequiredViewAsType(source, R.id.zfb_sum, "field 'zfb_sum'", TextView.class);
    target.zfb_sxf = Utils.findRequiredViewAsType(source, R.id.zfb_sxf, "field 'zfb_sxf'", TextView.class);
    target.zfb_tk_sum = Utils.findRequiredViewAsType(source, R.id.zfb_tk_sum, "field 'zfb_tk_sum'", TextView.class);
    target.zfb_num = Utils.findRequiredViewAsType(source, R.id.zfb_num, "field 'zfb_num'", TextView.class);
    target.zfb_num_success = Utils.findRequiredViewAsType(source, R.id.zfb_num_success, "field 'zfb_num_success'", TextView.class);
    target.zfb_num_fail = Utils.findRequiredViewAsType(source, R.id.zfb_num_fail, "field 'zfb_num_fail'", TextView.class);
    target.zfb_num_tk = Utils.findRequiredViewAsType(source, R.id.zfb_num_tk, "field 'zfb_num_tk'", TextView.class);
    target.ysf_sum = Utils.findRequiredViewAsType(source, R.id.ysf_sum, "field 'ysf_sum'", TextView.class);
    target.ysf_sxf = Utils.findRequiredViewAsType(source, R.id.ysf_sxf, "field 'ysf_sxf'", TextView.class);
    target.ysf_tk_sum = Utils.findRequiredViewAsType(source, R.id.ysf_tk_sum, "field 'ysf_tk_sum'", TextView.class);
    target.ysf_num = Utils.findRequiredViewAsType(source, R.id.ysf_num, "field 'ysf_num'", TextView.class);
    target.ysf_num_success = Utils.findRequiredViewAsType(source, R.id.ysf_num_success, "field 'ysf_num_success'", TextView.class);
    target.ysf_num_fail = Utils.findRequiredViewAsType(source, R.id.ysf_num_fail, "field 'ysf_num_fail'", TextView.class);
    target.ysf_num_tk = Utils.findRequiredViewAsType(source, R.id.ysf_num_tk, "field 'ysf_num_tk'", TextView.class);
    // The chart field is bound from the chart_total id, since field names and ids need not match.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart_total, "field 'chart'", PieChartView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  /**
   * Sets the bound fields back to null so the activity no longer refers to its views through them.
   */
  @Override
  public void unbind() {
    OperateActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so this binder no longer holds the activity once unbind
    // has started.
    this.target = null;

    // After this point, any read of these fields in OperateActivity sees null.
    target.ivBack = null;
    target.progress_success = null;
    target.progress_fail = null;
    target.progress_refund = null;
    target.percentage_success = null;
    target.percentage_fail = null;
    target.percentage_refund = null;
    target.date_time = null;
    target.total_sum = null;
    target.total_sxf = null;
    target.total_tk_sum = null;
    target.total_num = null;
    target.total_num_success = null;
    target.total_num_fail = null;
    target.total_num_tk = null;
    target.weixin_sum = null;
    target.weixin_sxf = null;
    target.weixin_tk_sum = null;
    target.weixin_num = null;
    target.weixin_num_success = null;
    target.weixin_num_fail = null;
    target.weixin_num_tk = null;
    target.zfb_sum = null;
    target.zfb_sxf = null;
    target.zfb_tk_sum = null;
    target.zfb_num = null;
    target.zfb_num_success = null;
    target.zfb_num_fail = null;
    target.zfb_num_tk = null;
    target.ysf_sum = null;
    target.ysf_sxf = null;
    target.ysf_tk_sum = null;
    target.ysf_num = null;
    target.ysf_num_success = null;
    target.ysf_num_fail = null;
    target.ysf_num_tk = null;
    target.chart = null;
    target.title = null;
  }
}
