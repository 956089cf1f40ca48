/*
 * Binds the BaseRecyclerView with id baseRecyclerView from a view tree into TicketActivity's
 * field, and clears that field again on unbind.
 */
package com.peldevia.cartoon.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.peldevia.cartoon.R;

public class TicketActivity_ViewBinding implements Unbinder {
  private TicketActivity target;

  @UiThread
  public TicketActivity_ViewBinding(TicketActivity target) {
    // With no source view given, the window's decor view is the search root, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketActivity_ViewBinding(TicketActivity target, View source) {
    this.target = target;

    target.mBaseRecyclerView = Utils.findRequiredViewAsType(source, R.id.baseRecyclerView, "field 'mBaseRecyclerView'", BaseRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBaseRecyclerView = null;
  }
}
