/*
 * Binds the list view of ChildBookcaseFragmentAbs: the constructor fills mBaseRecyclerView from
 * the source view, and unbind clears it, throwing if called a second time.
 */
package com.peldevia.cartoon.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.peldevia.cartoon.R;

public class ChildBookcaseFragmentAbs_ViewBinding implements Unbinder {
  private ChildBookcaseFragmentAbs target;

  @UiThread
  public ChildBookcaseFragmentAbs_ViewBinding(ChildBookcaseFragmentAbs target, View source) {
    this.target = target;

    // Throws if the layout has no baseRecyclerView or if that view is not a BaseRecyclerView.
    target.mBaseRecyclerView = Utils.findRequiredViewAsType(source, R.id.baseRecyclerView, "field 'mBaseRecyclerView'", BaseRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildBookcaseFragmentAbs target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBaseRecyclerView = null;
  }
}
