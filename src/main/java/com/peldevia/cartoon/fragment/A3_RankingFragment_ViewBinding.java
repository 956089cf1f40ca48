/*
 * Binds A3_RankingFragment's pager and tab strip from the inflated layout and sends clicks on the
 * search icon to its onClick through a debouncing listener. The search view is held only so that
 * unbind can remove its listener. unbind clears the fields and throws if it is called twice.
 */
package com.peldevia.cartoon.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.peldevia.cartoon.R;

public class A3_RankingFragment_ViewBinding implements Unbinder {
  private A3_RankingFragment target;

  private View searchImageViewView;

  @UiThread
  public A3_RankingFragment_ViewBinding(final A3_RankingFragment target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
    // The search icon has no field, only a click handler.
    view = Utils.findRequiredView(source, R.id.searchImageView, "method 'onClick'");
    searchImageViewView = view;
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
    A3_RankingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;

    searchImageViewView.setOnClickListener(null);
    searchImageViewView = null;
  }
}
