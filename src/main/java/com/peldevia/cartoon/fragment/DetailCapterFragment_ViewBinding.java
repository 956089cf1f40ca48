/*
 * Looks up the chapter fragment's views in the inflated layout and stores them in the fragment's
 * fields, routes clicks on the sort row to the fragment's onClick, and undoes both in unbind. The
 * constructor must run after the layout is inflated, because every lookup is required and fails on
 * a missing id. unbind may run only once, since a second call finds target already null and
 * throws. The sort row's view is kept separately so its listener can still be detached after the
 * fragment's fields are cleared.
 */
package com.peldevia.cartoon.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.a26c.android.frame.widget.FakeBoldTextView;
import com.peldevia.cartoon.R;

public class DetailCapterFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null means the bindings were already released.
   */
  private DetailCapterFragment target;

  private View sortLayoutView;

  @UiThread
  public DetailCapterFragment_ViewBinding(final DetailCapterFragment target, View source) {
    this.target = target;

    View view;
    target.mOrderImageView = Utils.findRequiredViewAsType(source, R.id.orderImageView, "field 'mOrderImageView'", ImageView.class);
    target.mOrderTextView = Utils.findRequiredViewAsType(source, R.id.orderTextView, "field 'mOrderTextView'", TextView.class);
    // One lookup serves both the field and the click handler, so the view is fetched untyped first
    // and cast to LinearLayout afterwards.
    view = Utils.findRequiredView(source, R.id.sortLayout, "field 'mSortLayout' and method 'onClick'");
    target.mSortLayout = Utils.castView(view, R.id.sortLayout, "field 'mSortLayout'", LinearLayout.class);
    sortLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'mTitleTextView'", FakeBoldTextView.class);
    target.mTotalTextView = Utils.findRequiredViewAsType(source, R.id.totalTextView, "field 'mTotalTextView'", TextView.class);
    target.mStatusTextView = Utils.findRequiredViewAsType(source, R.id.statusTextView, "field 'mStatusTextView'", TextView.class);
    target.mBaseRecyclerView = Utils.findRequiredViewAsType(source, R.id.baseRecyclerView, "field 'mBaseRecyclerView'", BaseRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailCapterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderImageView = null;
    target.mOrderTextView = null;
    target.mSortLayout = null;
    target.mTitleTextView = null;
    target.mTotalTextView = null;
    target.mStatusTextView = null;
    target.mBaseRecyclerView = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    sortLayoutView.setOnClickListener(null);
    sortLayoutView = null;
  }
}
