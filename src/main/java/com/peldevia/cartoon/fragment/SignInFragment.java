/*
 * Shows a daily sign-in picture that shakes until it is tapped. A tap sends the sign-in request,
 * reports the reward in a toast, posts an EventBus event so the user screen refreshes, and hides
 * the picture. initView reads the login data: if the user has already signed in, it hides the
 * whole content layout; otherwise it shows the picture and starts the animation. The animation set
 * is kept in mAnimatorSet so onDestroy can cancel it. The isSignIn flag, set from login data or
 * after a successful request, makes further taps do nothing.
 */
package com.peldevia.cartoon.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.util.DialogFactory;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.HomepageActivity;
import com.peldevia.cartoon.base.BaseFragment;
import com.peldevia.cartoon.data.EveryDaySignData;
import com.peldevia.cartoon.data.eventbus.RefreshUserFragmentEventBus;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.AppManager;
import com.peldevia.cartoon.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SignInFragment extends BaseFragment {

    /**
     * True once the sign-in is known to be done, either from the login data in initView or from a
     * successful request; onClick returns early while it is set.
     */
    private boolean isSignIn;
    @BindView(R.id.contentLayout) ConstraintLayout mContentLayout;
    @BindView(R.id.girlImageView) ImageView mGirlImageView;

    @Override
    public void init(View contentView, Bundle savedInstanceState) {

    }

    @OnClick(R.id.girlImageView)
    public void onClick() {
        if (isSignIn) return;
        // Disabling the picture until the response arrives blocks a second request; every branch
        // of both callbacks enables it again.
        mGirlImageView.setEnabled(false);
        sendWithoutLoading(NetWorkApi.getApi().signIn(), new NetworkUtil.OnNetworkResponseListener<EveryDaySignData>() {
            @Override
            public void onSuccess(EveryDaySignData data) {
                isSignIn = true;
                mGirlImageView.setEnabled(true);
                //发送刷新用户界面信息
                EventBus.getDefault().post(new RefreshUserFragmentEventBus());
                // The gift type is matched against TYPE_COIN, TYPE_TICKET and TYPE_VIP; any other
                // value shows no toast, but the sign-in still counts as done and the event is
                // still posted.
                if (data.getQd_gift_type() == TYPE_COIN) {
                    ToastUtil.show(String.format("领取成功%s金币", data.getQd_gift_count()));
                } else if (data.getQd_gift_type() == TYPE_TICKET) {
                    ToastUtil.show(String.format("领取成功%s张体验券", data.getQd_gift_count()));
                } else if (data.getQd_gift_type() == TYPE_VIP) {
                    ToastUtil.show(String.format("VIP日卡+%s", data.getQd_gift_count()));
                }
                //已经不在首页上了,则不隐藏签到图
                if (!AppManager.getAppManager().checkActivity(HomepageActivity.class)) return;
                mGirlImageView.setVisibility(View.GONE);
            }

            @Override
            public void onFail(int code, String msg) {
                // The -3502 code gets its own toast, and every other failure shows the server
                // message in a dialog; in both cases isSignIn stays false, so the user can tap
                // again.
                if (code == -3502) {
                    ToastUtil.show("注册未满3小时哦~");
                    mGirlImageView.setEnabled(true);
                } else {
                    DialogFactory.show(mContext, "提示", msg, "确定", null);
                    mGirlImageView.setEnabled(true);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sign_in;
    }

    public void initView() {
        // Without login data nothing changes, so the picture keeps whatever visibility the layout
        // gives it.
        if (AppConfig.getLoginData() == null) return;
        isSignIn = AppConfig.getLoginData().isQd();
        if (isSignIn) {
            // The null checks cover a call made before the views are bound or after they are
            // cleared.
            if (mContentLayout != null) {
                mContentLayout.setVisibility(View.GONE);
            }
            return;
        }
        if (mGirlImageView == null) return;
        mGirlImageView.setVisibility(View.VISIBLE);
        mAnimatorSet = startShake(mGirlImageView);
    }

    /**
     * Reward kinds reported in qd_gift_type and compared in onSuccess.
     */
    public static final int TYPE_COIN = 1;
    public static final int TYPE_TICKET = 2;
    public static final int TYPE_VIP = 3;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the infinitely repeating animation so it does not outlive the fragment.
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
            mAnimatorSet = null;
        }
    }

    private AnimatorSet mAnimatorSet;
    private AnimatorSet startShake(View view) {
        // Keyframes for one 3-second cycle. The scale overshoots to 1.12, undershoots to 0.95 and
        // settles back to 1 in shrinking swings. The 11 values make 10 equal steps of the
        // animation fraction, and the last two steps hold at 1, so the picture pulses and then
        // rests before repeating.
        float[] scales = {1, 1.12f, 0.95f, 1.10f, 0.97f, 1.05f, 0.99f, 1.03f, 1, 1, 1};
        List<Animator> animators = new ArrayList<>();
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", scales);
        scaleY.setDuration(3000);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.start();
        animators.add(scaleY);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", scales);
        scaleX.setDuration(3000);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleX.start();
        animators.add(scaleX);
        // Tilts between 2 and -2 degrees over the same 3-second cycle, so the wobble runs
        // alongside the pulse.
        ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotation", 2, -2, 2, -2, 2);
        rotation.setDuration(3000);
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        rotation.start();
        animators.add(rotation);
        AnimatorSet animatorSet = new AnimatorSet();
        // Groups the three animators under one set, which initView stores in mAnimatorSet for
        // onDestroy to cancel.
        animatorSet.playTogether(animators);
        animatorSet.start();
        return animatorSet;
    }

    @Override
    public void setEvent(View contentView) {

    }
}
