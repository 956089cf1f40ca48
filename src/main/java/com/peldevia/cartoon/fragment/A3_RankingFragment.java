/*
 * Shows four ranking lists as swipeable tabs, each a ChildRankingFragment given its own key from
 * "1" to "4", with the tab strip following the pager. The title's search icon opens the search
 * screen.
 */
package com.peldevia.cartoon.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.base.CommonFragmentPagerAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.SearchCartoonAcitivity;
import com.peldevia.cartoon.base.BaseFragment;

/**
 *排行榜
 */
public class A3_RankingFragment extends BaseFragment {


    @BindView(R.id.viewPager)
    ViewPager        mViewPager;
    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;

    @Override
    public void init(View inflateView, Bundle savedInstanceState) {
        needCount = true;
        setBelowStatusBarMargin();
        CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getChildFragmentManager());
        adapter.addTab(ChildRankingFragment.getInstance("1"),"人气榜");
        adapter.addTab(ChildRankingFragment.getInstance("2"),"新番榜");
        adapter.addTab(ChildRankingFragment.getInstance("3"),"周排名");
        adapter.addTab(ChildRankingFragment.getInstance("4"),"月排名");
        mViewPager.setAdapter(adapter);
        // A limit of 5 is more than the four pages, so every ranking page stays alive once created
        // and keeps its state when tabs change.
        mViewPager.setOffscreenPageLimit(5);
        // Called after the adapter is set, since the tab strip builds its tabs from the pager's
        // pages.
        mTabLayout.setViewPager(mViewPager);

    }

    @Override
    public int getLayoutId() {
        return R.layout.a3_fragment_raking;
    }

    @Override
    public void setEvent(View inflateView) {

    }

    @OnClick({R.id.searchImageView})
    public void onClick(View v) {
        if (v.getId()== R.id.searchImageView){
            SearchCartoonAcitivity.launch(mActivity);
        }
    }
}
