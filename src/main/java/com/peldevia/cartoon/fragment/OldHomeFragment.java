/*
 * Builds the home screen from two child fragments in a pager, a recommendation tab and a category
 * tab, with a fixed-width tab strip that mirrors the pages.
 */
package com.peldevia.cartoon.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.a26c.android.frame.base.CommonFragmentPagerAdapter;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.base.BaseFragment;

public class OldHomeFragment extends BaseFragment {

    @BindView(R.id.viewPager) ViewPager viewPager;
    @BindView(R.id.tabLayout) TabLayout tabLayout;
    @Override
    public void init(View contentView, Bundle savedInstanceState) {
        // The child fragment manager is used because the pages live inside this fragment, so they
        // follow its lifecycle rather than the activity's.
        CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getChildFragmentManager());
        adapter.addTab(new A1_HomeFragment(), "推荐");
        adapter.addTab(new A2_CartoonTypeFragment(), "分类");
        viewPager.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both alive, so switching tabs does not recreate
        // either page.
        viewPager.setOffscreenPageLimit(2);
        // Creates one tab per adapter page, titled with the string passed to addTab.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public void setEvent(View contentView) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }
}
