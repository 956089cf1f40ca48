package com.peldevia.cartoon.activity.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.a26c.android.frame.widget.FakeBoldTextView;
import com.peldevia.cartoon.R;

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
    // The target is cleared before its fields, so even a failure in the next steps leaves this
    // binding marked as unbound.
    this.target = null;
  }
}
