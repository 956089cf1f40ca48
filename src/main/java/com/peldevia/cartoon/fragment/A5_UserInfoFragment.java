/*
 * Shows the user-center screen: coin and ticket balances, VIP state, account details and menu
 * entries, all drawn from AppConfig's cached login data. updateUserInfoView is the one place that
 * renders this state. It runs at init, on EventBus events, and after NormalUtil.updateUserLevel
 * succeeds; that refresh is started by onResume, by the fragment being un-hidden, by a
 * pull-to-refresh and by a refresh event. EventBus registration in init is paired with
 * unregistration in onDestroy. Every refresh path ends with finishRefresh so the pull indicator
 * stops.
 */
package com.peldevia.cartoon.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.widget.CommonMenu;
import com.a26c.android.frame.widget.FakeBoldTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.BillRecordsAcitivity;
import com.peldevia.cartoon.activity.ExchangeTicketActivity;
import com.peldevia.cartoon.activity.MyTicketActivity;
import com.peldevia.cartoon.activity.ShareActivity;
import com.peldevia.cartoon.activity.recharge.RechargeAcitivity;
import com.peldevia.cartoon.activity.recharge.RechargeVipActivity;
import com.peldevia.cartoon.activity.setting.BindPhoneAcitivity;
import com.peldevia.cartoon.activity.setting.ChangePasswordAcitivity;
import com.peldevia.cartoon.activity.setting.LoginByPhoneAcitivity;
import com.peldevia.cartoon.activity.setting.SettingActivity;
import com.peldevia.cartoon.base.BaseFragment;
import com.peldevia.cartoon.data.eventbus.LoadEventBus;
import com.peldevia.cartoon.data.eventbus.RefreshUserFragmentEventBus;
import com.peldevia.cartoon.data.eventbus.UserLevelChangedEventBus;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.util.ToastUtil;
import com.peldevia.cartoon.widget.TopGoodsView;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人中心
 */
public class A5_UserInfoFragment extends BaseFragment {

    @BindView(R.id.headImageView)
    ImageView mHeadImageView;
    @BindView(R.id.usernameTextView)
    FakeBoldTextView mUsernameTextView;
    @BindView(R.id.descTextView)
    TextView mDescTextView;
    @BindView(R.id.desc2TextView)
    TextView mDesc2TextView;
    @BindView(R.id.userInfoLayout)
    View mUserInfoLayout;
    @BindView(R.id.jinbiTextView)
    FakeBoldTextView mJinbiTextView;
    @BindView(R.id.ticketTextView)
    FakeBoldTextView mTicketTextView;
    @BindView(R.id.vipDivider)
    View mVipDivider;
    @BindView(R.id.vipCommonItem)
    CommonMenu mVipCommonItem;
    @BindView(R.id.bangdingCommonItem)
    CommonMenu mBangdingCommonItem;
    @BindView(R.id.chongzhiCommonItem)
    CommonMenu mChongzhiCommonItem;
    @BindView(R.id.ticketCommonItem)
    CommonMenu mTicketCommonItem;
    @BindView(R.id.exchargeCommonItem)
    CommonMenu mExchargeCommonItem;
    @BindView(R.id.fenxiangCommonItem)
    CommonMenu mFenxiangCommonItem;

    @BindView(R.id.topGoodsView)
    TopGoodsView mTopGoodsView;
    @BindView(R.id.vipImageView)
    ImageView mVipImageView;
    @BindView(R.id.loginButton)
    TextView mLoginButton;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Child fragment placed in signInFrameLayout, and redrawn through initView each time a
     * logged-in state is rendered.
     */
    private SignInFragment mSignInFragment;

    @Override
    public int getLayoutId() {
        return R.layout.a5_fragment;
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        needCount = true;
        // Subscriber methods for the three event types can fire from here until onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        setBelowStatusBarMargin(mHeadImageView);
        mSignInFragment = new SignInFragment();
        replaceFragment(R.id.signInFrameLayout, mSignInFragment);
        mTopGoodsView.setUserCenter(true);
        // Draws the cached state right away, before any network refresh. The null argument is
        // allowed because the method never reads its event parameter.
        updateUserInfoView(null);
    }

    @Override
    public void setEvent(View view) {
        // The layout is used only as pull-to-refresh. A user-started refresh passes true so that
        // failures are shown as a toast.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> refreshUserInfoView(true));
    }

    @OnClick({R.id.loginButton, R.id.xiugaiCommonItem, R.id.chongzhiCommonItem,
            R.id.exchargeCommonItem, R.id.fenxiangCommonItem, R.id.suggertionCommonItem, R.id.ticketCommonItem,
            R.id.bangdingCommonItem, R.id.zhanghuCommonItem, R.id.ticketLayout, R.id.jinbiLayout,
            R.id.vipCommonItem, R.id.setingCommonItem})
    public void onClick(View view) {
        // The login button and settings open without a session. Every other id first needs
        // NormalUtil.checkLogin to pass, otherwise the click is dropped.
        if (view.getId() != R.id.loginButton && view.getId() != R.id.setingCommonItem) {
            if (!NormalUtil.checkLogin(mActivity))
                return;
        }
        switch (view.getId()) {
            case R.id.loginButton:
                goActivity(LoginByPhoneAcitivity.class);
                break;
            case R.id.bangdingCommonItem:
                goActivity(BindPhoneAcitivity.class);
                break;
            case R.id.chongzhiCommonItem:
            // The coin balance area and the recharge menu item open the same recharge screen.
            case R.id.jinbiLayout:
                goActivity(RechargeAcitivity.class);
                break;
            case R.id.xiugaiCommonItem:
                goActivity(ChangePasswordAcitivity.class);
                break;
            case R.id.zhanghuCommonItem:
                goActivity(BillRecordsAcitivity.class);
                break;
            case R.id.suggertionCommonItem:
                NormalUtil.goSuggestionActivity(mActivity);
                break;
            case R.id.fenxiangCommonItem:
                goActivity(ShareActivity.class);
                break;
            case R.id.ticketCommonItem:
                // The ticket menu item launches MyTicketActivity with 0, and the ticket balance
                // area launches it with 1.
                MyTicketActivity.launch(mActivity, 0);
                break;
            case R.id.ticketLayout:
                MyTicketActivity.launch(mActivity, 1);
                break;
            case R.id.exchargeCommonItem:
                goActivity(ExchangeTicketActivity.class);
                break;
            case R.id.vipCommonItem:
                goActivity(RechargeVipActivity.class);
                break;
            case R.id.setingCommonItem:
                goActivity(SettingActivity.class);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A silent refresh: on failure the toast is skipped, but the refresh indicator is still
        // finished.
        refreshUserInfoView(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // For hide/show fragment switching, which does not call onResume, this refreshes when the
        // fragment becomes visible again.
        if (!hidden) {
            refreshUserInfoView(false);
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void refreshUserFragmentEventBus(RefreshUserFragmentEventBus eventBus) {
        // A refresh asked for by an event shows its error, just like a pull-to-refresh does.
        refreshUserInfoView(true);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void refreshUserFragmentEventBus(UserLevelChangedEventBus eventBus) {
        mTopGoodsView.update();
        updateUserInfoView(null);
        mSmartRefreshLayout.finishRefresh();
    }

    private void refreshUserInfoView(boolean needShowErr) {
        // Both callbacks end with finishRefresh, so a pull-to-refresh indicator stops whether the
        // update succeeds or fails.
        NormalUtil.updateUserLevel(mActivity, new NormalUtil.OnUpdateUserInfoSuccessListener() {
            @Override
            public void success() {
                mTopGoodsView.update();
                updateUserInfoView(null);
                mSmartRefreshLayout.finishRefresh();
            }

            @Override
            public void fail(String err) {
                if (needShowErr)
                    ToastUtil.show(err);
                mSmartRefreshLayout.finishRefresh();
            }
        });
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void updateUserInfoView(LoadEventBus eventBus) {
        if (AppConfig.isLogin()) {
            mJinbiTextView.setText(AppConfig.getLoginData().getGold());
            mTicketTextView.setText(AppConfig.getLoginData().getTyj());
            // Starts with the not-purchased badge, which is swapped only when an unexpired VIP
            // date is found below.
            mVipImageView.setImageResource(R.mipmap.icon_vipzhuanqu_biaoshi_weigoumai);
            // Cases: a VIP date with a non-empty remaining time shows the expiry; a VIP date with
            // empty remaining time shows a renew prompt only if the VIP feature is on; no VIP date
            // shows an open-membership prompt only if the VIP feature is on. In every other case
            // the entry and badge are hidden.
            if (!TextUtils.isEmpty(AppConfig.getLoginData().getVip_date())) {
                if (!TextUtils.isEmpty(NormalUtil.getDistanceTime(AppConfig.getLoginData().getVip_date()))) {
                    setRechargeVipVisable(true);
                    // Keeps the first 16 characters of vip_date before the suffix, so this branch
                    // needs a date string at least that long.
                    mVipCommonItem.setRightText(AppConfig.getLoginData().getVip_date().substring(0, 16) + "到期");
                    mVipImageView.setImageResource(R.mipmap.icon_vipzhuanqu_biaoshi_goumai);
                } else if (AppConfig.isBaseInfoDataVip()) {
                    setRechargeVipVisable(true);
                    mVipCommonItem.setRightText("VIP已到期,点此续费");
                } else {
                    setRechargeVipVisable(false);
                }
            } else {
                if (AppConfig.isBaseInfoDataVip()) {
                    setRechargeVipVisable(true);
                    mVipCommonItem.setRightText("开通会员免费看漫画");
                } else {
                    setRechargeVipVisable(false);
                }
            }
            // The two hint lines appear only for an auto-registered account whose name has not
            // been changed. INVISIBLE keeps their space in the layout.
            if (AppConfig.getLoginData().isIs_auto() && !AppConfig.getLoginData().isAcc_modified()) {
                mDescTextView.setVisibility(View.VISIBLE);
                mDesc2TextView.setVisibility(View.VISIBLE);
            } else {
                mDescTextView.setVisibility(View.INVISIBLE);
                mDesc2TextView.setVisibility(View.INVISIBLE);
            }
            mVipDivider.setVisibility(View.VISIBLE);
            mLoginButton.setVisibility(View.GONE);
            mUserInfoLayout.setVisibility(View.VISIBLE);
            mUsernameTextView.setBoldText(AppConfig.getLoginData().getAccount());
            // Shows the account name next to the stored auto-registration password, backing the
            // prompt on the next line to change them.
            mDescTextView.setText(String.format("账号：%s 密码：%s", AppConfig.getLoginData().getAccount(), AppConfig.getAutoRegisterPassword()));
            mDesc2TextView.setText("为了您的账户安全请尽快修改账户名密码");
            // The phone-binding entry is offered only while no mobile number is bound.
            mBangdingCommonItem.setVisibility(AppConfig.getLoginData().isBind_mobile() ? View.GONE : View.VISIBLE);
            // Ticket, exchange and share entries all follow this one flag.
            boolean needShowShare = AppConfig.needShowShare();
            mTicketCommonItem.setVisibility(needShowShare ? View.VISIBLE : View.GONE);
            mExchargeCommonItem.setVisibility(needShowShare ? View.VISIBLE : View.GONE);
            mFenxiangCommonItem.setVisibility(needShowShare ? View.VISIBLE : View.GONE);
            // Redraws the child sign-in view only when the fragment field has been set.
            if (mSignInFragment != null)
                mSignInFragment.initView();
        } else {
            // The logged-out state resets every value and hides VIP, binding and share entries.
            // The divider hidden here is shown again by the logged-in path.
            mJinbiTextView.setText("0");
            mTicketTextView.setText("0");
            mVipCommonItem.setRightText("");
            mVipCommonItem.setVisibility(View.GONE);
            mVipDivider.setVisibility(View.GONE);
            mLoginButton.setVisibility(View.VISIBLE);
            mUserInfoLayout.setVisibility(View.GONE);
            mUsernameTextView.setBoldText("");
            mBangdingCommonItem.setVisibility(View.GONE);
            mTicketCommonItem.setVisibility(View.GONE);
            mExchargeCommonItem.setVisibility(View.GONE);
            mFenxiangCommonItem.setVisibility(View.GONE);
        }
    }

    private void setRechargeVipVisable(boolean isVis) {
        // The VIP menu entry and the VIP badge are always shown or hidden together.
        mVipCommonItem.setVisibility(isVis ? View.VISIBLE : View.GONE);
        mVipImageView.setVisibility(isVis ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in init, so events stop reaching this instance.
        EventBus.getDefault().unregister(this);
        if (mTopGoodsView != null) {
            // The view is told to destroy and then dropped. The null check skips this if the field
            // is already cleared.
            mTopGoodsView.destory();
            mTopGoodsView = null;
        }
    }
}
