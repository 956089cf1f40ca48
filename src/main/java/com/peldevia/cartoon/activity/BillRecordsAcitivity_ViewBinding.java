/*
 * Connects BillRecordsAcitivity to its layout. The constructor finds the baseRecyclerView view
 * under the given root, which is the window's decor view by default, and stores it in
 * mBaseRecyclerView; unbind clears that field.
 */
package com.peldevia.cartoon.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.peldevia.cartoon.R;

public class BillRecordsAcitivity_ViewBinding implements Unbinder {
  private BillRecordsAcitivity target;

  @UiThread
  public BillRecordsAcitivity_ViewBinding(BillRecordsAcitivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillRecordsAcitivity_ViewBinding(BillRecordsAcitivity target, View source) {
    this.target = target;

    target.mBaseRecyclerView = Utils.findRequiredViewAsType(source, R.id.baseRecyclerView, "field 'mBaseRecyclerView'", BaseRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillRecordsAcitivity target = this.target;
    // A second unbind call fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBaseRecyclerView = null;
  }
}
