package com.peldevia.cartoon.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

/**
 * Connects A1_BookcaseFragment's view fields and its onClick method to views under a given root.
 * The constructor finds each required view, casts it to the field's type and assigns it. It also
 * gives four clickable views a debouncing listener that forwards to target.onClick, keeping those
 * views so unbind can detach them. unbind nulls the target's fields and removes those listeners; a
 * second call throws.
 */
public class A1_BookcaseFragment_ViewBinding implements Unbinder {
  private A1_BookcaseFragment target;

  private View editImageViewView;
  private View completeTextViewView;
  private View selectedAllTextViewView;
  private View deleteTextViewView;

  @UiThread
  public A1_BookcaseFragment_ViewBinding(final A1_BookcaseFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view has another
    // type; the description strings name the field and method in those errors.
    target.mEditImageView = Utils.castView(view = Utils.findRequiredView(source, R.id.editImageView, "field 'mEditImageView' and method 'onClick'"), R.id.editImageView, "field 'mEditImageView'", ImageView.class);
    editImageViewView = view;
    // Butter Knife's debouncing listener drops a click that arrives while an earlier click is
    // still being handled, across every bound view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.completeTextView = Utils.castView(view = Utils.findRequiredView(source, R.id.completeTextView, "field 'completeTextView' and method 'onClick'"), R.id.completeTextView, "field 'completeTextView'", TextView.class);
    completeTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are assigned directly and not kept in extra fields.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mSelectedAllTextView = Utils.castView(view = Utils.findRequiredView(source, R.id.selectedAllTextView, "field 'mSelectedAllTextView' and method 'onClick'"), R.id.selectedAllTextView, "field 'mSelectedAllTextView'", FakeBoldTextView.class);
    selectedAllTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDeleteTextView = Utils.castView(view = Utils.findRequiredView(source, R.id.deleteTextView, "field 'mDeleteTextView' and method 'onClick'"), R.id.deleteTextView, "field 'mDeleteTextView'", FakeBoldTextView.class);
    deleteTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'mBottomLayout'", LinearLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    A1_BookcaseFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditImageView = null;
    target.completeTextView = null;
    target.mViewPager = null;
    target.mSelectedAllTextView = null;
    target.mDeleteTextView = null;
    target.mBottomLayout = null;
    target.mTabLayout = null;

    // Removing the listeners drops the views' references to the target held through the anonymous
    // listeners.
    editImageViewView.setOnClickListener(null);
    editImageViewView = null;
    completeTextViewView.setOnClickListener(null);
    completeTextViewView = null;
    selectedAllTextViewView.setOnClickListener(null);
    selectedAllTextViewView = null;
    deleteTextViewView.setOnClickListener(null);
    deleteTextViewView = null;
  }
}
