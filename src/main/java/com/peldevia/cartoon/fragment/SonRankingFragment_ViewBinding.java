/*
 * Binds and releases the recycler view field of SonRankingFragment: the constructor looks the view
 * up in the given root view by id, and unbind clears the field again.
 */
package com.peldevia.cartoon.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.peldevia.cartoon.R;

public class SonRankingFragment_ViewBinding implements Unbinder {
  private SonRankingFragment target;

  @UiThread
  public SonRankingFragment_ViewBinding(SonRankingFragment target, View source) {
    this.target = target;

    // The layout must contain R.id.baseRecyclerView; the view found is cast to BaseRecyclerView
    // and stored on the fragment.
    target.mBaseRecyclerView = Utils.findRequiredViewAsType(source, R.id.baseRecyclerView, "field 'mBaseRecyclerView'", BaseRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SonRankingFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBaseRecyclerView = null;
  }
}
