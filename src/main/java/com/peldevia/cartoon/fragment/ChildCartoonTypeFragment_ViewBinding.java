/*
 * Connects ChildCartoonTypeFragment's mBaseRecyclerView field to the view with id baseRecyclerView
 * in the inflated layout, and clears it again on unbind.
 */
package com.peldevia.cartoon.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.peldevia.cartoon.R;

public class ChildCartoonTypeFragment_ViewBinding implements Unbinder {
  private ChildCartoonTypeFragment target;

  @UiThread
  public ChildCartoonTypeFragment_ViewBinding(ChildCartoonTypeFragment target, View source) {
    this.target = target;

    // Looks up the required view by id and casts it to BaseRecyclerView before storing it on the
    // fragment.
    target.mBaseRecyclerView = Utils.findRequiredViewAsType(source, R.id.baseRecyclerView, "field 'mBaseRecyclerView'", BaseRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildCartoonTypeFragment target = this.target;
    // A second unbind throws, because the first unbind has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBaseRecyclerView = null;
  }
}
