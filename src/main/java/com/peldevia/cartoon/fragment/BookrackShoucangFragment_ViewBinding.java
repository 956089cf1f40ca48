/*
 * Connects BookrackShoucangFragment's annotated fields and click handler to views found under the
 * given root view. It looks up four required views by id and stores them on the target, and routes
 * clicks on the select-all and delete texts into target.onClick through debouncing listeners.
 * unbind() clears those fields and detaches both listeners, and it can run only once.
 */
package com.peldevia.cartoon.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.a26c.android.frame.widget.FakeBoldTextView;
import com.peldevia.cartoon.R;

public class BookrackShoucangFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which treats a null target as already unbound.
   */
  private BookrackShoucangFragment target;

  /**
   * Kept so unbind can still detach the click listener after the target's fields are cleared.
   */
  private View selectedAllTextViewView;

  private View deleteTextViewView;

  @UiThread
  public BookrackShoucangFragment_ViewBinding(final BookrackShoucangFragment target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if the id is missing from the root or the view has a
    // different type.
    target.mBaseRecyclerView = Utils.findRequiredViewAsType(source, R.id.baseRecyclerView, "field 'mBaseRecyclerView'", BaseRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.selectedAllTextView, "field 'mSelectedAllTextView' and method 'onClick'");
    target.mSelectedAllTextView = Utils.castView(view, R.id.selectedAllTextView, "field 'mSelectedAllTextView'", FakeBoldTextView.class);
    selectedAllTextViewView = view;
    // The debouncing listener ignores a click that follows another one before the main looper runs
    // again, so a fast double tap on delete reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteTextView, "field 'mDeleteTextView' and method 'onClick'");
    target.mDeleteTextView = Utils.castView(view, R.id.deleteTextView, "field 'mDeleteTextView'", FakeBoldTextView.class);
    deleteTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'mBottomLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookrackShoucangFragment target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBaseRecyclerView = null;
    target.mSelectedAllTextView = null;
    target.mDeleteTextView = null;
    target.mBottomLayout = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the fragment.
    selectedAllTextViewView.setOnClickListener(null);
    selectedAllTextViewView = null;
    deleteTextViewView.setOnClickListener(null);
    deleteTextViewView = null;
  }
}
