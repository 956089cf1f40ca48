/*
 * Shows the VIP area. init paints the toolbar, status bar and divider in one purple and fills four
 * horizontal sections, while each onResume refetches the user info to show whether VIP is absent,
 * active or expired. Only the first section starts at once; the other three are posted at 200, 400
 * and 600 ms. The fetched VIP date is written into the shared login data from AppConfig before the
 * header is drawn, so the checks read that shared state. Tapping the become-VIP text opens the
 * recharge screen.
 */
package com.peldevia.cartoon.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.widget.FakeBoldTextView;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.recharge.RechargeVipActivity;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.data.LoginData;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.widget.custom.CustomVipAreaHorizonalView;

public class VipSpecialAreaActivity extends BaseActivity {

    @BindView(R.id.logoImageView)
    ImageView mLogoImageView;
    @BindView(R.id.usernameTextView)
    FakeBoldTextView mUsernameTextView;
    @BindView(R.id.descTextView)
    TextView mDescTextView;
    @BindView(R.id.vipImageView)
    ImageView mVipImageView;
    @BindView(R.id.becomeVipTextView)
    TextView mBecomeVipTextView;
    @BindView(R.id.userInfoLayout)
    ConstraintLayout mUserInfoLayout;
    @BindView(R.id.hotView)
    CustomVipAreaHorizonalView mHotView;
    @BindView(R.id.continueView)
    CustomVipAreaHorizonalView mContinueView;
    @BindView(R.id.completeView)
    CustomVipAreaHorizonalView mCompleteView;
    @BindView(R.id.allView)
    CustomVipAreaHorizonalView mAllView;

    @Override
    public void init(Bundle savedInstanceState) {
        mToolbar.setTitle("VIP专区");
        setSupportActionBar(mToolbar);
        mToolbar.setTitleTextColor(Color.WHITE);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        mToolbar.setNavigationOnClickListener(view -> leftOnClickListener(view));
        // The same ARGB value colours the toolbar, status bar and divider so the top of the screen
        // forms one band, with setStatusBarTextLightStyle applied over it.
        mToolbar.setBackgroundColor(0xff8f13fd);
        setStatusBarColor(0xff8f13fd);
        setStatusBarTextLightStyle();
        mDividerView.setBackgroundColor(0xff8f13fd);

        // Each section gets a type number from 1 to 4 and a title; for example, the 全部 section
        // starts about 600 ms after init.
        mHotView.initView(1, "VIP畅销");
        postDelayed(200, () -> mContinueView.initView(2, "VIP连载"));
        postDelayed(400, () -> mCompleteView.initView(3, "VIP完结"));
        postDelayed(600, () -> mAllView.initView(4, "全部"));
    }

    @Override
    public void setListener(Bundle savedInstanceState) {
    }

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_vip_special_area2;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume, not only the first, so returning from the recharge screen
        // redraws the header with fresh VIP data.
        send(NetWorkApi.getApi().getUserInfo(), new NetworkUtil.OnNetworkResponseListener<LoginData>() {
            @Override
            public void onSuccess(LoginData loginData) {
                // Only vip_date is copied from the response; the account shown next is read back
                // from the stored login data, not from loginData.
                AppConfig.getLoginData().setVip_date(loginData.getVip_date());
                mUsernameTextView.setText(AppConfig.getLoginData().getAccount());

                // An empty or null date means VIP was never bought; otherwise
                // AppConfig.isRechargeVip chooses between the active and expired cases.
                if (TextUtils.isEmpty(AppConfig.getLoginData().getVip_date())) {
                    // 未购买
                    mVipImageView.setImageResource(R.mipmap.icon_vipzhuanqu_biaoshi_weigoumai);
                    mBecomeVipTextView.setText("开通");
                    mDescTextView.setText("开通即可阅读所有VIP漫画");
                } else {
                    if (AppConfig.isRechargeVip()) {
                        // VIP有效
                        mVipImageView.setImageResource(R.mipmap.icon_xiangqing_huiyuan);
                        mBecomeVipTextView.setText("续费");
                        // substring(0, 16) needs at least 16 characters and keeps only those; a
                        // value shaped like yyyy-MM-dd HH:mm:ss would show down to the minute.
                        mDescTextView.setText(String.format("VIP将于%s到期", AppConfig.getLoginData().getVip_date().substring(0, 16)));
                    } else {
                        // VIP过期
                        mVipImageView.setImageResource(R.mipmap.icon_vipzhuanqu_biaoshi_weigoumai);
                        mBecomeVipTextView.setText("续费");
                        mDescTextView.setText("VIP已过期");
                    }
                }
            }

            @Override
            public void onFail(int code, String message) {
            }
        });
    }

    /**
     * Bound to becomeVipTextView by the binding class; it takes no view argument because only one
     * view calls it.
     */
    @OnClick(R.id.becomeVipTextView)
    public void onClick() {
        goActivity(RechargeVipActivity.class);
    }
}
