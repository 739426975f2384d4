/*
 * Fills PayFragment's three row fields from the inflated view and clears them again on unbind. The
 * constructor fails if any id is missing or is not a RelativeLayout. unbind works only once: it
 * nulls target, so a second call throws.
 */
package com.belmeria.hippopay.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmeria.hippopay.R;

public class PayFragment_ViewBinding implements Unbinder {
  private PayFragment target;

  public PayFragment_ViewBinding(PayFragment target, View source) {
    this.target = target;

    target.viewCodePay = Utils.findRequiredViewAsType(source, R.id.view_code_pay, "field 'viewCodePay'", RelativeLayout.class);
    target.viewCodeRemind = Utils.findRequiredViewAsType(source, R.id.view_code_remind, "field 'viewCodeRemind'", RelativeLayout.class);
    target.viewSwipe = Utils.findRequiredViewAsType(source, R.id.view_swipe, "field 'viewSwipe'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewCodePay = null;
    target.viewCodeRemind = null;
    target.viewSwipe = null;
  }
}
