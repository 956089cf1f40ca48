/*
 * Finds the realNameStatusCommonItem and bankCommonItem views under a root view and assigns them
 * to the matching UserInfoAcitivity fields, failing if either is missing or is not a CommonMenu.
 */
package com.peldevia.cartoon.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.a26c.android.frame.widget.CommonMenu;
import com.peldevia.cartoon.R;

public class UserInfoAcitivity_ViewBinding implements Unbinder {
  private UserInfoAcitivity target;

  @UiThread
  public UserInfoAcitivity_ViewBinding(UserInfoAcitivity acitivity) {
    // The single-argument form searches from the window's decor view, so it only works after the
    // activity's layout has been set.
    this(acitivity, acitivity.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoAcitivity_ViewBinding(UserInfoAcitivity target, View source) {
    this.target = target;

    target.realNameStatusCommonItem = Utils.findRequiredViewAsType(source, R.id.realNameStatusCommonItem, "field 'realNameStatusCommonItem'", CommonMenu.class);
    target.bankCommonItem = Utils.findRequiredViewAsType(source, R.id.bankCommonItem, "field 'bankCommonItem'", CommonMenu.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoAcitivity target = this.target;
    // unbind works once. target is cleared first, so a repeat call throws IllegalStateException.
    // Both fields are then nulled so the activity drops its view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.realNameStatusCommonItem = null;
    target.bankCommonItem = null;
  }
}
