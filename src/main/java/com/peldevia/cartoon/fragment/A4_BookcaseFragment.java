/*
 * Hosts three bookcase tabs (purchases, collection and history) and drives one edit mode for
 * whichever tab is showing. The tab fragments are held in fields and looked up by position through
 * getCurrentFragment, so the edit, select-all and delete buttons act on the current tab. Switching
 * pages ends editing on the page being left and resets the buttons to their non-editing state. An
 * event bus message can jump to any tab, and the collection tab at index 1 is shown first.
 */
package com.peldevia.cartoon.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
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
 *书架
 */
public class A4_BookcaseFragment extends BaseFragment {


    @BindView(R.id.viewPager)
    ViewPager                  mViewPager;
    @BindView(R.id.tabLayout)
    SlidingTabLayout           mTabLayout;
    @BindView(R.id.editImageView)
    ImageView                  mEditImageView;
    @BindView(R.id.completeTextView)
    TextView                   completeTextView;
    @BindView(R.id.bottomLayout)
    LinearLayout               mBottomLayout;
    @BindView(R.id.selectedAllTextView)
    FakeBoldTextView           mSelectedAllTextView;
    @BindView(R.id.deleteTextView)
    FakeBoldTextView           mDeleteTextView;
    @BindView(R.id.titleLayout)
    ConstraintLayout           mTitleLayout;
    /**
     * These three fields back getCurrentFragment, which maps positions 0, 1 and anything else to
     * them.
     */
    private ChildBookcaseFragmentAbs mMyBuyFragment;
    private ChildBookcaseFragmentAbs mShoucangFragment;
    private ChildBookcaseFragmentAbs mHistoryFragment;
    /**
     * Page that was shown before the current one; onPageSelected uses it to leave edit mode there.
     * It starts at -1 and is set to 1 in init to match the first page shown.
     */
    private int                      mOldPosition=-1;

    @Override
    public void init(View inflateView, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        setBelowStatusBarMargin(mTitleLayout);
        CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getChildFragmentManager());
        mMyBuyFragment = new ChildBookcaseMyBuyFragment();
        mShoucangFragment = new ChildBookcaseLoveFragment();
        mHistoryFragment = new ChildBookcaseHistoryFragment();
        adapter.addTab(mMyBuyFragment, "我的购买");
        adapter.addTab(mShoucangFragment, "兴趣收藏");
        adapter.addTab(mHistoryFragment, "历史记录");
        mViewPager.setAdapter(adapter);
        mViewPager.setOffscreenPageLimit(5);
        mTabLayout.setViewPager(mViewPager);
        // Kept in step with the starting page set on the next line.
        mOldPosition = 1;
        mViewPager.setCurrentItem(1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.a4_fragment;
    }

    @Override
    public void setEvent(View inflateView) {
        mViewPager.addOnPageChangeListener(new OnPageChangeListenerAdapter() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // If the page being left is in edit mode, its edit() is called, and then the title
                // and bottom bar return to their non-editing state.
                if (getCurrentFragment(mOldPosition).isEdited()) {
                    getCurrentFragment(mOldPosition).edit();
                }
                mEditImageView.setVisibility(View.VISIBLE);
                completeTextView.setVisibility(View.GONE);
                mBottomLayout.setVisibility(View.GONE);

                // Recorded before the position check, so the next page change handles this page.
                mOldPosition = position;
                // The purchases tab, at index 0, gets no edit icon.
                if (position== 0) {
                    mEditImageView.setVisibility(View.GONE);
                }
            }
        });
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @OnClick({R.id.editImageView,
            R.id.completeTextView,
            R.id.selectedAllTextView,
            R.id.deleteTextView})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.editImageView
                || id == R.id.completeTextView) {
            // When the current tab's edit() returns false, the bars are forced back to
            // non-editing. Otherwise the edit icon's visibility picks the direction: if it is
            // visible, the done button and bottom bar are shown; if it is hidden, they are hidden
            // again.
            if (!getCurrentFragment(-1).edit()) {
                mEditImageView.setVisibility(View.VISIBLE);
                completeTextView.setVisibility(View.GONE);
                mBottomLayout.setVisibility(View.GONE);
                return;
            }
            if (mEditImageView.getVisibility() == View.VISIBLE) {
                mEditImageView.setVisibility(View.GONE);
                completeTextView.setVisibility(View.VISIBLE);
                mBottomLayout.setVisibility(View.VISIBLE);
            } else {
                mEditImageView.setVisibility(View.VISIBLE);
                completeTextView.setVisibility(View.GONE);
                mBottomLayout.setVisibility(View.GONE);
            }
        } else if (id == R.id.selectedAllTextView) {
            getCurrentFragment(-1).selectAll();
        } else if (id == R.id.deleteTextView) {
            getCurrentFragment(-1).delete();
        }
    }


    @NonNull
    private ChildBookcaseFragmentAbs getCurrentFragment(int position) {
        if (position == -1) {
            position = mViewPager.getCurrentItem();
        }
        ChildBookcaseFragmentAbs fragmentAbs = null;
        switch (position) {
            case 0:
                fragmentAbs = mMyBuyFragment;
                break;
            case 1:
                fragmentAbs = mShoucangFragment;
                break;
            default:
                fragmentAbs = mHistoryFragment;
                break;
        }
        return fragmentAbs;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(ShowBookcasePositionEventBus eventBus) {
        // The event's position is passed to the pager unchanged.
        mViewPager.setCurrentItem(eventBus.getPosition());
    }
}
