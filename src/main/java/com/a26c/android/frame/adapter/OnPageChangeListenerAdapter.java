/*
 * Empty implementations of all three ViewPager page-change callbacks, so a subclass overrides only
 * the ones it needs.
 */
package com.a26c.android.frame.adapter;

import android.support.v4.view.ViewPager;

public class OnPageChangeListenerAdapter implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
