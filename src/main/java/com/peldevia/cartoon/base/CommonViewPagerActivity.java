/*
 * Abstract tabbed activity whose layout holds a TabLayout and a ViewPager. init builds a fragment
 * pager adapter and lets the subclass fill it in addTab. It then sets the adapter on the pager and
 * links the tabs to the pager in fixed mode.
 */
package com.peldevia.cartoon.base;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.a26c.android.frame.base.CommonFragmentPagerAdapter;
import com.peldevia.cartoon.R;


public abstract class CommonViewPagerActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    protected TabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    public void init(Bundle savedInstanceState) {
        CommonFragmentPagerAdapter commonFragmentPagerAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager());
        addTab(commonFragmentPagerAdapter);
        viewPager.setAdapter(commonFragmentPagerAdapter);
        // Keeps up to five pages on each side of the current one alive, so moving between nearby
        // tabs does not recreate their fragments.
        viewPager.setOffscreenPageLimit(5);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    /**
     * Called before the adapter is set on the pager, so every page must be added here.
     */
    protected abstract void addTab(CommonFragmentPagerAdapter commonFragmentPagerAdapter);

    public void setCurrentItem(int num){
        viewPager.setCurrentItem(num);
    }

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_common_viewpage;
    }

    @Override
    public void setListener(Bundle savedInstanceState) {

    }

}
