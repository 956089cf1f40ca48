/*
 * Binds views from an inflated layout root to the fields of an A4_BookcaseFragment and sends
 * clicks on four of those views to the fragment's single onClick(View) method. The constructor
 * does all lookups and listener setup at once, and unbind() reverses them. The target field is the
 * shared state. It must be set for unbind() to run and is cleared first, so the binding can be
 * released only once.
 */
package com.peldevia.cartoon.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a26c.android.frame.widget.FakeBoldTextView;
import com.flyco.tablayout.SlidingTabLayout;
import com.peldevia.cartoon.R;

public class A4_BookcaseFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(), which uses null here to detect a second unbind
   * call.
   */
  private A4_BookcaseFragment target;

  /**
   * The four clickable views are kept so that unbind() can detach their listeners after the
   * fragment's own fields have been cleared.
   */
  private View editImageViewClick;
  private View completeViewClick;
  private View selectedAllViewClick;
  private View deleteViewClick;

  @UiThread
  public A4_BookcaseFragment_ViewBinding(final A4_BookcaseFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the description string names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.editImageView, "field 'mEditImageView' and method 'onClick'");
    target.mEditImageView = Utils.castView(view, R.id.editImageView, "field 'mEditImageView'", ImageView.class);
    editImageViewClick = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread re-enables
    // clicking, so a fast double tap reaches target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.completeTextView, "field 'completeTextView' and method 'onClick'");
    target.completeTextView = Utils.castView(view, R.id.completeTextView, "field 'completeTextView'", TextView.class);
    completeViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view pager, bottom layout, tab layout and title layout are looked up and cast in one
    // call because they take no click listener.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.selectedAllTextView, "field 'mSelectedAllTextView' and method 'onClick'");
    target.mSelectedAllTextView = Utils.castView(view, R.id.selectedAllTextView, "field 'mSelectedAllTextView'", FakeBoldTextView.class);
    selectedAllViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteTextView, "field 'mDeleteTextView' and method 'onClick'");
    target.mDeleteTextView = Utils.castView(view, R.id.deleteTextView, "field 'mDeleteTextView'", FakeBoldTextView.class);
    deleteViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'mBottomLayout'", LinearLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'mTitleLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    A4_BookcaseFragment target = this.target;
    // Calling unbind() a second time fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the fragment's fields are nulled, and the local copy keeps the
    // target reachable for the rest of this method.
    this.target = null;

    target.mEditImageView = null;
    target.completeTextView = null;
    target.mViewPager = null;
    target.mSelectedAllTextView = null;
    target.mDeleteTextView = null;
    target.mBottomLayout = null;
    target.mTabLayout = null;
    target.mTitleLayout = null;

    // Removing each listener drops the anonymous class's reference to the fragment, so a view that
    // outlives the binding no longer reaches it.
    editImageViewClick.setOnClickListener(null);
    editImageViewClick = null;
    completeViewClick.setOnClickListener(null);
    completeViewClick = null;
    selectedAllViewClick.setOnClickListener(null);
    selectedAllViewClick = null;
    deleteViewClick.setOnClickListener(null);
    deleteViewClick = null;
  }
}
