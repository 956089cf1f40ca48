/*
 * Connects the search screen's layout to the activity: each view is looked up by id and stored in
 * the matching field, and the cancel view's clicks go to onClick. unbind reverses every step and
 * may run only once.
 */
package com.peldevia.cartoon.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.a26c.android.frame.widget.ClearEditText;
import com.peldevia.cartoon.R;

public class SearchCartoonAcitivity_ViewBinding implements Unbinder {
  private SearchCartoonAcitivity target;

  private View cancleTextViewView;

  @UiThread
  public SearchCartoonAcitivity_ViewBinding(SearchCartoonAcitivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCartoonAcitivity_ViewBinding(final SearchCartoonAcitivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if an id is missing from the layout, so binding fails at
    // once and never leaves a field null.
    view = Utils.findRequiredView(source, R.id.cancleTextView, "field 'mCancleTextView' and method 'onClick'");
    target.mCancleTextView = Utils.castView(view, R.id.cancleTextView, "field 'mCancleTextView'", TextView.class);
    // Keeps the view so unbind can remove its listener.
    cancleTextViewView = view;
    // The debouncing listener drops clicks that arrive in quick succession, then forwards the rest
    // to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.searchLayout, "field 'mSearchLayout'", RelativeLayout.class);
    target.mHintRecyclerView = Utils.findRequiredViewAsType(source, R.id.hintRecyclerView, "field 'mHintRecyclerView'", RecyclerView.class);
    target.mResultTextView = Utils.findRequiredViewAsType(source, R.id.resultTextView, "field 'mResultTextView'", TextView.class);
    target.mKeywordEditText = Utils.findRequiredViewAsType(source, R.id.keywordEditText, "field 'mKeywordEditText'", ClearEditText.class);
    target.mBaseRecyclerView = Utils.findRequiredViewAsType(source, R.id.baseRecyclerView, "field 'mBaseRecyclerView'", BaseRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCartoonAcitivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancleTextView = null;
    target.mSearchLayout = null;
    target.mHintRecyclerView = null;
    target.mResultTextView = null;
    target.mKeywordEditText = null;
    target.mBaseRecyclerView = null;

    // Clearing the listener stops the view from still pointing at the activity.
    cancleTextViewView.setOnClickListener(null);
    cancleTextViewView = null;

  }
}
