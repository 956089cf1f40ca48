package com.peldevia.cartoon.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.peldevia.cartoon.R;

public class CompleteBookActivity_ViewBinding implements Unbinder {
  private CompleteBookActivity target;

  @UiThread
  public CompleteBookActivity_ViewBinding(CompleteBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteBookActivity_ViewBinding(CompleteBookActivity target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is absent from the root or the view is of
    // another type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
