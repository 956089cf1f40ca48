/*
 * Hosts three bookcase pages (purchases, favourites, history) in a ViewPager linked to a tab
 * strip, and drives their edit mode from one top bar. The edit icon and complete text toggle edit
 * mode on the current child, and select-all and delete are forwarded to it. Changing page cancels
 * edit mode on the page being left and resets the bar. An EventBus event can jump to a given page;
 * the subscription lives from init until onDestroy.
 */
package com.peldevia.cartoon.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.adapter.OnPageChangeListenerAdapter;
import com.a26c.android.frame.base.CommonFragmentPagerAdapter;
import com.a26c.android.frame.widget.FakeBoldTextView;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.base.BaseFragment;
import com.peldevia.cartoon.data.eventbus.ShowBookcasePositionEventBus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ================================================
 * 书架Fragment
 * ================================================
 */

public class A1_BookcaseFragment extends BaseFragment {


    @BindView(R.id.editImageView)
    ImageView mEditImageView;
    @BindView(R.id.completeTextView)
    TextView completeTextView;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.selectedAllTextView)
    FakeBoldTextView mSelectedAllTextView;
    @BindView(R.id.deleteTextView)
    FakeBoldTextView mDeleteTextView;
    @BindView(R.id.bottomLayout)
    LinearLayout mBottomLayout;
    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    /**
     * Set once in init and read only through getCurrentFragment; indices 0, 1, 2 follow the tab
     * order.
     */
    private ChildBookcaseFragmentAbs mMyBuyFragment;
    private ChildBookcaseFragmentAbs mShoucangFragment;
    private ChildBookcaseFragmentAbs mHistoryFragment;
    /**
     * 上一次选中的页面位置
     */
    private int mOldPosition = -1;

    @Override
    public void init(View view, Bundle savedInstanceState) {
        // Balanced by unregister in onDestroy, so events arrive only while the fragment exists.
        EventBus.getDefault().register(this);
        setBelowStatusBarMargin();

        // Uses the child fragment manager so the page fragments belong to this fragment.
        CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getChildFragmentManager());
        mMyBuyFragment = new ChildBookcaseMyBuyFragment();
        mShoucangFragment = new ChildBookcaseLoveFragment();
        mHistoryFragment = new ChildBookcaseHistoryFragment();
        adapter.addTab(mMyBuyFragment, "我的购买");
        adapter.addTab(mShoucangFragment, "兴趣收藏");
        adapter.addTab(mHistoryFragment, "历史记录");

        mViewPager.setAdapter(adapter);
        // A limit of 5 exceeds the three pages, so all three children stay alive and keep their
        // edit state while off screen.
        mViewPager.setOffscreenPageLimit(5);
        mTabLayout.setViewPager(mViewPager);
        // Starts on the favourites page; mOldPosition is set to match, so the first page change
        // cancels edit on the right child.
        mOldPosition = 1;
        mViewPager.setCurrentItem(mOldPosition);
    }

    @Override
    public void setEvent(View view) {
        // Calling edit again on the page being left switches its edit mode back off; the bar then
        // returns to its non-editing look.
        mViewPager.addOnPageChangeListener(new OnPageChangeListenerAdapter(){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                //切换页面的时候要取消编辑
                if (getCurrentFragment(mOldPosition).isEdited())
                    getCurrentFragment(mOldPosition).edit();
                //出现编辑按钮
                mEditImageView.setVisibility(View.VISIBLE);
                //点击完成后切换页面要消失
                completeTextView.setVisibility(View.GONE);
                //底部布局消失
                mBottomLayout.setVisibility(View.GONE);
                //将mOldPosition切换
                mOldPosition = position;
                // The purchases page never shows the edit icon, so it is hidden again after the
                // reset above; for example, moving to page 0 leaves both the icon and the complete
                // text hidden.
                if (position == 0) {
                    mEditImageView.setVisibility(View.GONE);
                }
            }
        });
        // Both callbacks are empty; page selection is handled by the ViewPager listener.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }


    /**
     * The edit icon and complete text share one branch because each toggles the current child's
     * edit mode.
     */
    @OnClick({R.id.editImageView, R.id.completeTextView, R.id.selectedAllTextView, R.id.deleteTextView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.editImageView:
            case R.id.completeTextView:
                // When edit returns false, the bar is forced to its non-editing look whatever it
                // showed before.
                if (!getCurrentFragment(-1).edit()){
                    mEditImageView.setVisibility(View.VISIBLE);
                    completeTextView.setVisibility(View.GONE);
                    mBottomLayout.setVisibility(View.GONE);
                    return;
                }
                //编辑模式 点击一次后
                if (mEditImageView.getVisibility() == View.VISIBLE) {
                    mEditImageView.setVisibility(View.GONE);
                    completeTextView.setVisibility(View.VISIBLE);
                    mBottomLayout.setVisibility(View.VISIBLE);
                } else {
                    mEditImageView.setVisibility(View.VISIBLE);
                    completeTextView.setVisibility(View.GONE);
                    mBottomLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.selectedAllTextView: //选择全部
                getCurrentFragment(-1).selectAll();
                break;
            case R.id.deleteTextView: //删除
                getCurrentFragment(-1).delete();
                break;
            default:
                break;
        }
    }

    /**
     * 获取当前可见Fragment
     *
     * @param position 页面位置，-1表示当前页面
     * @return 当前可见Fragment
     */
    @NonNull
    private ChildBookcaseFragmentAbs getCurrentFragment(int position) {
        // Resolves -1 to the current ViewPager item. Any position other than 0 or 1 falls through
        // to the history page; for example, -1 while page 1 is showing returns mShoucangFragment.
        ChildBookcaseFragmentAbs childBookcaseFragmentAbs;
        if (position == -1) position = mViewPager.getCurrentItem();
        switch (position) {
            case 0:
                childBookcaseFragmentAbs = mMyBuyFragment;
                break;
            case 1:
                childBookcaseFragmentAbs = mShoucangFragment;
                break;
            case 2:
            default:
                childBookcaseFragmentAbs = mHistoryFragment;
                break;
        }
        return childBookcaseFragmentAbs;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, closing the subscription opened in init.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it moves the ViewPager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(ShowBookcasePositionEventBus showBookcasePositionEventBus) {
        mViewPager.setCurrentItem(showBookcasePositionEventBus.getPosition());
    }

    @Override
    public int getLayoutId() {
        return R.layout.a1_fragment;
    }
}
