package com.peldevia.cartoon.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.a26c.android.frame.base.CommonFragmentPagerAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.fragment.ChildCompleteBooksFragment;

public class CompleteBookActivity extends BaseActivity {
  @BindView(R.id.viewPager)
  ViewPager mViewPager;
  @BindView(R.id.tabLayout)
  SlidingTabLayout mTabLayout;

  @Override
  public int getBaseLayoutId() {
    return R.layout.activity_complete_book;
  }

  @Override
  public void init(Bundle savedInstanceState) {
    initToolBar("完结");
    CommonFragmentPagerAdapter fragmentPagerAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager());
    fragmentPagerAdapter.addTab(ChildCompleteBooksFragment.getInstance(1), "人气畅销");
    fragmentPagerAdapter.addTab(ChildCompleteBooksFragment.getInstance(2), "最新完结");
    fragmentPagerAdapter.addTab(ChildCompleteBooksFragment.getInstance(3), "完结全本");
    mViewPager.setAdapter(fragmentPagerAdapter);
    // A limit of 4 exceeds the three pages, so every tab's fragment stays alive once created
    // instead of being rebuilt when the user swipes away.
    mViewPager.setOffscreenPageLimit(4);
    // Linked after setAdapter so the strip can read the adapter's pages and titles when it builds
    // its tabs.
    mTabLayout.setViewPager(mViewPager);
  }

  @Override
  public void setListener(Bundle savedInstanceState) {
  }
}
