/*
 * Binds three views of the cartoon detail layout (a RecyclerView, a FrameLayout and a
 * DrawerLayout) onto the activity's fields, and clears them again on unbind. The one-argument
 * constructor searches the window's decor view, while the two-argument one accepts any root view.
 * unbind may run only once, because a second call finds no target and throws.
 */
package com.peldevia.cartoon.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldevia.cartoon.R;

public class CartoonDetailAcitivity_ViewBinding implements Unbinder {
  private CartoonDetailAcitivity target;

  @UiThread
  public CartoonDetailAcitivity_ViewBinding(CartoonDetailAcitivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CartoonDetailAcitivity_ViewBinding(CartoonDetailAcitivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mCapterFragmentContent = Utils.findRequiredViewAsType(source, R.id.capterFragmentContent, "field 'mCapterFragmentContent'", FrameLayout.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartoonDetailAcitivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the check above rather
    // than touch the activity again.
    this.target = null;

    target.mRecyclerView = null;
    target.mCapterFragmentContent = null;
    target.mDrawerLayout = null;
  }
}
