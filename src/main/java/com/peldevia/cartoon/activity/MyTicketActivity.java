/*
 * Shows the ticket wallet as tabbed fragment pages under a sliding tab bar. launch passes a
 * starting tab index in the extras under position. When AppConfig.needShowShare is true, two tabs
 * are built, VIP exchange and experience tickets, and that index picks the first page shown.
 * Otherwise only the experience tab exists, the tab bar is hidden and page 0 is shown.
 */
package com.peldevia.cartoon.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.a26c.android.frame.base.CommonFragmentPagerAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.fragment.TicketExpireFragment;
import com.peldevia.cartoon.fragment.TicketVipFragment;
import com.peldevia.cartoon.util.NormalUtil;

public class MyTicketActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    public static void launch(Activity activity, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        NormalUtil.goActivity(activity, MyTicketActivity.class, bundle);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initToolBar("卡券包");
        mDividerView.setVisibility(View.GONE);
        CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getSupportFragmentManager());
        if (AppConfig.needShowShare()) {
            adapter.addTab(new TicketVipFragment(), "VIP兑换券");
            adapter.addTab(new TicketExpireFragment(), "漫画体验券");
            mTabLayout.setVisibility(View.VISIBLE);
            mViewPager.setAdapter(adapter);
            // A limit of 5 is above the tab count, so every page stays loaded when the user
            // switches tabs.
            mViewPager.setOffscreenPageLimit(5);
            mTabLayout.setViewPager(mViewPager);
            // Position 0 opens the VIP tab and 1 the experience tab. Without the extra it falls
            // back to 0.
            mViewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
        } else {
            adapter.addTab(new TicketExpireFragment(), "漫画体验券");
            mTabLayout.setVisibility(View.GONE);
            mViewPager.setAdapter(adapter);
            mViewPager.setOffscreenPageLimit(5);
            mTabLayout.setViewPager(mViewPager);
            mViewPager.setCurrentItem(0);
        }
    }

    @Override
    public void setListener(Bundle savedInstanceState) {

    }

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_my_ticket2;
    }
}
