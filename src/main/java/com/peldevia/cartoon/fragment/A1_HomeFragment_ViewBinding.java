/*
 * Binds A1_HomeFragment's recycler view and refresh layout from the inflated view by id, and
 * unbind clears them again.
 */
package com.peldevia.cartoon.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peldevia.cartoon.R;

public class A1_HomeFragment_ViewBinding implements Unbinder {
  private A1_HomeFragment target;

  @UiThread
  public A1_HomeFragment_ViewBinding(A1_HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the view is absent or of another
    // type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    A1_HomeFragment target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}
