/*
 * Stores the fragment's list widget from the inflated layout and clears it in unbind; with no
 * click handlers, there is nothing else to detach. A second unbind throws because the target
 * reference is already null.
 */
package com.peldevia.cartoon.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.peldevia.cartoon.R;

public class TicketExpireFragment_ViewBinding implements Unbinder {
  private TicketExpireFragment target;

  @UiThread
  public TicketExpireFragment_ViewBinding(TicketExpireFragment target, View source) {
    this.target = target;

    // A required lookup, so a layout without this id fails here.
    target.mBaseRecyclerView = Utils.findRequiredViewAsType(source, R.id.baseRecyclerView, "field 'mBaseRecyclerView'", BaseRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketExpireFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBaseRecyclerView = null;
  }
}
