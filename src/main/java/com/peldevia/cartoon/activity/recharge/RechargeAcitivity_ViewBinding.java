package com.peldevia.cartoon.activity.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

/**
 * ButterKnife binding of the activity, which looks its views up itself, so there is nothing to
 * fill or clear.
 */
public class RechargeAcitivity_ViewBinding implements Unbinder {
  private RechargeAcitivity target;

  @UiThread
  public RechargeAcitivity_ViewBinding(RechargeAcitivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeAcitivity_ViewBinding(RechargeAcitivity target, View source) {
    this.target = target;
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeAcitivity target = this.target;
    // A second unbind() throws rather than silently doing nothing, so callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
