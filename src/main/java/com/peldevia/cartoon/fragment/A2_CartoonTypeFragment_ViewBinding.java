/*
 * Connects A2_CartoonTypeFragment's annotated view fields and its click handler to views found by
 * id in the inflated layout, and undoes this on unbind. The constructor fails at once if a
 * required view is missing or has the wrong type. Clicks on the search icon and on the title click
 * area go to the fragment's onClick through debouncing listeners. Both clicked views are kept in
 * fields so that unbind can detach their listeners.
 */
package com.peldevia.cartoon.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.a26c.android.frame.widget.FakeBoldTextView;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.widget.custom.CustomRecommandScreenView;

public class A2_CartoonTypeFragment_ViewBinding implements Unbinder {
  private A2_CartoonTypeFragment target;

  private View searchImageViewView;

  private View titleClickLayoutView;

  @UiThread
  public A2_CartoonTypeFragment_ViewBinding(final A2_CartoonTypeFragment target, View source) {
    this.target = target;

    View view;
    target.mBaseRecyclerView = Utils.findRequiredViewAsType(source, R.id.baseRecyclerView, "field 'mBaseRecyclerView'", BaseRecyclerView.class);
    target.mNodataTextView = Utils.findRequiredViewAsType(source, R.id.nodataTextView, "field 'mNodataTextView'", TextView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'mTitleTextView'", FakeBoldTextView.class);
    // The search icon is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.searchImageView, "field 'mSearchImageView' and method 'onClick'");
    target.mSearchImageView = Utils.castView(view, R.id.searchImageView, "field 'mSearchImageView'", ImageView.class);
    searchImageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'mTitleLayout'", ConstraintLayout.class);
    target.mCustomScreenView = Utils.findRequiredViewAsType(source, R.id.customScreenView, "field 'mCustomScreenView'", CustomRecommandScreenView.class);
    // The title click area is only a click target, and no fragment field holds it.
    view = Utils.findRequiredView(source, R.id.titleClickLayout, "method 'onClick'");
    titleClickLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    A2_CartoonTypeFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBaseRecyclerView = null;
    target.mNodataTextView = null;
    target.mTitleTextView = null;
    target.mSearchImageView = null;
    target.mTitleLayout = null;
    target.mCustomScreenView = null;

    // Listeners are removed so the views no longer call back into the fragment.
    searchImageViewView.setOnClickListener(null);
    searchImageViewView = null;
    titleClickLayoutView.setOnClickListener(null);
    titleClickLayoutView = null;
  }
}
