/*
 * ButterKnife binding for A4_CartoonTypeFragment. The constructor looks up each bound field by id
 * in the inflated layout and assigns it, failing if a view is absent or of the wrong type. It also
 * routes clicks on the search icon to the fragment's onClick through a debouncing listener. unbind
 * nulls those fields, detaches the listener, and may run only once.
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

public class A4_CartoonTypeFragment_ViewBinding implements Unbinder {
  private A4_CartoonTypeFragment target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View searchImageViewView;

  @UiThread
  public A4_CartoonTypeFragment_ViewBinding(final A4_CartoonTypeFragment target, View source) {
    this.target = target;

    View view;
    target.mBaseRecyclerView = Utils.findRequiredViewAsType(source, R.id.baseRecyclerView, "field 'mBaseRecyclerView'", BaseRecyclerView.class);
    target.mNodataTextView = Utils.findRequiredViewAsType(source, R.id.nodataTextView, "field 'mNodataTextView'", TextView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'mTitleTextView'", FakeBoldTextView.class);
    view = Utils.findRequiredView(source, R.id.searchImageView, "field 'mSearchImageView' and method 'onClick'");
    target.mSearchImageView = Utils.castView(view, R.id.searchImageView, "field 'mSearchImageView'", ImageView.class);
    searchImageViewView = view;
    // The debouncing listener ignores a click that arrives before the previous one is handled, so
    // a double tap opens the search screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'mTitleLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    A4_CartoonTypeFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBaseRecyclerView = null;
    target.mNodataTextView = null;
    target.mTitleTextView = null;
    target.mSearchImageView = null;
    target.mTitleLayout = null;

    // Removing the listener drops its reference to the fragment held by the view.
    searchImageViewView.setOnClickListener(null);
    searchImageViewView = null;
  }
}
