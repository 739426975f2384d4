/*
 * Connects MineFragment's seven view fields to views found by id in the inflated layout, and sets
 * those fields back to null on unbind.
 */
package com.belmeria.hippopay.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmeria.hippopay.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * findRequiredViewAsType throws if an id is missing from source or the view has a different
   * type. The quoted field name goes into that error message.
   */
  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.viewPassword = Utils.findRequiredViewAsType(source, R.id.view_password, "field 'viewPassword'", LinearLayout.class);
    target.ivSoundToggle = Utils.findRequiredViewAsType(source, R.id.iv_sound_toggle, "field 'ivSoundToggle'", ImageView.class);
    target.tvLoginOut = Utils.findRequiredViewAsType(source, R.id.tv_login_out, "field 'tvLoginOut'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.viewYulibao = Utils.findRequiredViewAsType(source, R.id.view_yulibao, "field 'viewYulibao'", RelativeLayout.class);
    target.viewContact = Utils.findRequiredViewAsType(source, R.id.view_contact, "field 'viewContact'", LinearLayout.class);
    target.viewTest = Utils.findRequiredViewAsType(source, R.id.view_test, "field 'viewTest'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Clearing target before the fields makes unbind single-use. A second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPassword = null;
    target.ivSoundToggle = null;
    target.tvLoginOut = null;
    target.tvVersion = null;
    target.viewYulibao = null;
    target.viewContact = null;
    target.viewTest = null;
  }
}
