/*
 * Shows a one-time guide overlay that points at either the VIP item or the ticket item of an
 * A5_UserInfoFragment. init uses AppConfig flags to pick which guide image is visible. onResume
 * reads the target icon's on-screen position through the weak reference, cuts a round hole in
 * MakeHoleView there and moves the guide image beside it. Taps on the overlay step from the VIP
 * guide to the ticket guide, or close the overlay, and clear the matching flag. The reference must
 * be set before onResume, or no positioning happens.
 */
package com.peldevia.cartoon.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.base.BaseFragment;
import com.peldevia.cartoon.widget.MakeHoleView;

import java.lang.ref.WeakReference;

public class UserGuideFragment extends BaseFragment {

    /**
     * Set only through setUserInfoFragmentWeakReference; while it is null or its fragment is gone,
     * the hole and guide images are never positioned.
     */
    private WeakReference<A5_UserInfoFragment> mWeakReference;

    @BindView(R.id.imageView1)
    ImageView mImageView1;
    @BindView(R.id.imageView2)
    ImageView mImageView2;
    @BindView(R.id.makeHoleView)
    MakeHoleView mMakeHoleView;
    @BindView(R.id.parentLayout)
    FrameLayout mParentLayout;

    @Override
    public void setEvent(View view) {

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_guide;
    }


    @Override
    public void init(View view, Bundle savedInstanceState) {
        // The VIP guide needs both its show flag and VIP membership; otherwise the ticket guide is
        // tried; with neither, the whole overlay is hidden.
        if (AppConfig.getIsShowUserGuideVip() && AppConfig.isBaseInfoDataVip()) {
            //如果需要显示vip指引图并且是vip会员
            mImageView1.setVisibility(View.VISIBLE);
        } else if (AppConfig.getIsShowUserGuideTicket()) {
            mImageView2.setVisibility(View.VISIBLE);
        } else {
            //只是兜个底，one never know
            mParentLayout.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.parentLayout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.parentLayout:
                // The VIP step goes first: its flag is cleared, and then either the ticket step
                // starts or the overlay closes. The ticket step clears its own flag and always
                // closes.
                if (mImageView1.getVisibility() == View.VISIBLE) {
                    AppConfig.setIsUserGuideVip(false);
                    mImageView1.setVisibility(View.GONE);
                    if (AppConfig.getIsShowUserGuideTicket()) {
                        //如果需要显示兑换券的指引
                        mImageView2.setVisibility(View.VISIBLE);
                        // The hole can move to the ticket icon only while the user-info fragment
                        // is still reachable; otherwise the ticket image keeps its layout
                        // position.
                        if (mWeakReference != null && mWeakReference.get() != null) {
                            setTicketImageLayout();
                        }
                    } else {
                        mParentLayout.setVisibility(View.GONE);
                    }
                } else if (mImageView2.getVisibility() == View.VISIBLE) {
                    AppConfig.setIsUserGuideTicket(false);
                    mParentLayout.setVisibility(View.GONE);
                }
                break;
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Positions are read from the live icon views in window coordinates each time the fragment
        // resumes.
        if (mWeakReference != null && mWeakReference.get() != null) {
            if (mImageView1.getVisibility() == View.VISIBLE) {
                ImageView imageView = mWeakReference.get().mVipCommonItem.getLeftImageView();
                int[] location = new int[2];
                imageView.getLocationInWindow(location);
                // The icon's height sets both the hole and the image offset. Example: an icon at
                // (40, 300) with height 60 gives a centre of (70, 330), a third value of 60, and
                // image margins left 100 and top 360.
                int halfWidth = imageView.getHeight() / 2;
                //设置参数，圆心的x和y的坐标，以及圆的半径。   
                mMakeHoleView.setValue(location[0] + halfWidth, location[1] + halfWidth, halfWidth * 2);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mImageView1.getLayoutParams();
                layoutParams.leftMargin = location[0] + (halfWidth * 2);
                // Unlike the ticket image, the VIP image is also lifted by the dp158 pixel offset,
                // so it rises above the icon's bottom edge.
                layoutParams.topMargin = location[1] + (halfWidth * 2) - getResources().getDimensionPixelOffset(R.dimen.dp158);
                mImageView1.requestLayout();
            } else if (mImageView2.getVisibility() == View.VISIBLE) {
                setTicketImageLayout();
            }
        }
    }

    /**
     * Callers must first check that mWeakReference and its fragment are non-null. This places the
     * ticket image at the icon's bottom-right corner with no upward shift.
     */
    private void setTicketImageLayout() {
        ImageView imageView = mWeakReference.get().mTicketCommonItem.getLeftImageView();
        int[] location = new int[2];
        imageView.getLocationInWindow(location);
        int halfWidth = imageView.getHeight() / 2;
        //设置参数，圆心的x和y的坐标，以及圆的半径。
        mMakeHoleView.setValue(location[0] + halfWidth, location[1] + halfWidth, halfWidth * 2);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mImageView2.getLayoutParams();
        layoutParams.leftMargin = location[0] + (halfWidth * 2);
        layoutParams.topMargin = location[1] + (halfWidth * 2);
        mImageView2.requestLayout();
    }

    /**
     * The caller keeps ownership of the user-info fragment; holding it weakly lets this overlay
     * read the fragment's views without holding it in memory.
     */
    public void setUserInfoFragmentWeakReference(WeakReference<A5_UserInfoFragment> weakReference) {
        mWeakReference = weakReference;
    }

}
