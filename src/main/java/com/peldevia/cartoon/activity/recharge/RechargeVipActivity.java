/*
 * Builds the VIP purchase screen on top of RechargeAcitivity. init sets up the purple toolbar and
 * a bill-records menu, marks the page as a VIP recharge rather than a coin one, starts two server
 * requests and fills a fixed FAQ list. The goods request fills a two-column grid of VIP plans with
 * the first plan preselected. The user-info request stores the VIP expiry in AppConfig's login
 * data, and setUserInfoView then redraws the header from it. The submit button reads the selected
 * plan from the grid adapter and passes its title, price and id to recharge.
 */
package com.peldevia.cartoon.activity.recharge;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.util.CommonUtils;
import com.a26c.android.frame.widget.FakeBoldTextView;
import com.a26c.android.frame.widget.MutiItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.BillRecordsAcitivity;
import com.peldevia.cartoon.adapter.HelpAdapter;
import com.peldevia.cartoon.adapter.RechargeVipAdapter;
import com.peldevia.cartoon.data.HelpData;
import com.peldevia.cartoon.data.LoginData;
import com.peldevia.cartoon.data.RechargeListData;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.util.ToastUtil;

public class RechargeVipActivity extends RechargeAcitivity {


    /**
     * Stays null until the goods request returns a non-empty plan list; onClick relies on that to
     * ignore early taps.
     */
    private RechargeVipAdapter mVipAdapter;

    private TextView mVipTimeTextView;
    private ImageView mVipImageView;
    @BindView(R.id.payRecyclerView)
    RecyclerView mPayRecyclerView;
    @BindView(R.id.questionRecyclerView)
    RecyclerView mQuestionRecyclerView;
    @BindView(R.id.submitTextView)
    TextView mSubmitTextView;
    @BindView(R.id.usernameTextView)
    FakeBoldTextView mUsernameTextView;
    @BindView(R.id.vipLayout)
    View mVipLayout;
    @BindView(R.id.becomeVipTextView)
    TextView mBecomeVipTextView;


    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_recharge_vip;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mToolbar.setTitle("开通VIP");
        setSupportActionBar(mToolbar);
        mToolbar.setTitleTextColor(Color.WHITE);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        mToolbar.setNavigationOnClickListener(view -> leftOnClickListener(view));
        mToolbar.setBackgroundColor(0xff8f13fd);
        setStatusBarColor(0xff8f13fd);
        mDividerView.setVisibility(View.GONE);
        setStatusBarTextLightStyle();
        initMenu("交易明细", Color.WHITE, view -> goActivity(BillRecordsAcitivity.class));
        // False makes the inherited recharge flow treat this page as VIP plans instead of coins.
        this.isRechargeJinbi = false;

        initPayList();

        initSpecialNoExtendView();
        mVipTimeTextView = findViewById(R.id.descTextView);
        mVipImageView = findViewById(R.id.vipImageView);
        mBecomeVipTextView.setVisibility(View.GONE);  //我也准备成为VIP
        // The stub stays hidden until a request callback calls showViewStub, so the page body
        // appears only once data or an error arrives.
        hideViewStub();
        initUserInfoView();
        initVipInfo();
        initHelpAdapter();
    }

    private void initVipInfo() {
        send(NetWorkApi.getApi().getGoodsList(), new NetworkUtil.OnNetworkResponseListener<RechargeListData>() {
            @Override
            public void onSuccess(RechargeListData data) {
                showViewStub();
                // Preselecting index 0 means onClick finds a selected plan even if the user never
                // taps one; with no plans the whole VIP section is hidden and mVipAdapter stays
                // null.
                if (data.getVip().size() > 0) {
                    data.getVip().get(0)
                            .setSelected(true);
                    mVipAdapter = new RechargeVipAdapter(data.getVip());
                    mPayRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                    mPayRecyclerView.setAdapter(mVipAdapter);
                } else {
                    mVipLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int code, String message) {
                // The stub is shown on failure as well, so the page does not stay blank; the toast
                // is the only error report.
                showViewStub();
                ToastUtil.show(message);
            }
        });
    }

    private void initHelpAdapter() {
        // The six entries are added through getData after construction, and the item click later
        // reads that same list by position.
        HelpAdapter questionAdapter = new HelpAdapter(null);
        questionAdapter.getData()
                .add(new HelpData(HelpAdapter.TYPE_QUESTION, "1、什么是付费VIP", "付费VIP是本漫画平台推出的会员服务。在本平台内享有的二次元超级用户福利，VIP专享漫画免费看，福利不断更新中~"));
        questionAdapter.getData()
                .add(new HelpData(HelpAdapter.TYPE_QUESTION, "2、支付成功了，但是没有显示会员", "·请您首先核实订单是否支付成功，如订单未支付成功，则开通会员失败；<br/>" +
                        "·也请您核实是否已登录会员账号，并检查会员账户是否已经到期；<br/>" +
                        "<font color='red'>温馨提示：在购买前或者购买后请绑定手机账号，避免产品出现未知错误时默认账户丢失则无法找回的情况；</font>"));
        questionAdapter.getData()
                .add(new HelpData(HelpAdapter.TYPE_QUESTION, "3、通常会有哪些原因造成支付失败", "·网络故障等原因，会提示您“支付失败，请重试”，在这种情况下，您不会被扣费，该情况下，可能是短暂的网络不稳定，请您重新进入购买页面进行支付。<br/>" +
                        "·由于您的支付宝等支付方式余额不足，在这种情况下您将不会被扣费，该情况下请您完成充值后在进行支付。"));
        questionAdapter.getData()
                .add(new HelpData(HelpAdapter.TYPE_QUESTION, "4、我不小心开通了两次会员怎么办？", "·同一账号开通两次会员，会员时长将会顺延，不会重叠时间，请您核实账号的到期时间，是否延长两次订购的时长"));
        questionAdapter.getData()
                .add(new HelpData(HelpAdapter.TYPE_QUESTION, "5、为什么我删除产品再下载回来，或者产品报错默认账号丢失，我购买的金币或者VIP没了？", "·下载本产品,默认给用户注册一个账号,此账号在未修改或者未绑定手机的情况下丢失则将不可找回；<br/>" +
                        "·再次下载的用户默认账户与之前下载的默认账户不一样，所以购买的金币和VIP将不会在此账号；<br/>" +
                        "<font color='red'>温馨提示：在购买前或者购买后请绑定手机账号，避免产品出现未知错误时默认账户丢失则无法找回的情况；</font>"));
        // This entry has an empty description, so the click handler returns early and it never
        // expands.
        questionAdapter.getData()
                .add(new HelpData(HelpAdapter.TYPE_QUESTION, "6、如有其它问题请联系客服", ""));
        mQuestionRecyclerView.setAdapter(questionAdapter);
        mQuestionRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mQuestionRecyclerView.addItemDecoration(new MutiItemDecoration(MutiItemDecoration.Type.ALL));
        mQuestionRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                HelpData data = questionAdapter.getData()
                        .get(position);
                switch (data.getType()) {
                    case HelpAdapter.TYPE_QUESTION:
                        if (TextUtils.isEmpty(data.getDesc())) {
                            return;
                        }

                        // The loop matches by reference, so only the tapped entry toggles and the
                        // others keep their state; opening entry 2, for example, leaves entry 1
                        // open if it already was.
                        for (HelpData helpData : questionAdapter.getData()) {
                            if (helpData == data) {
                                data.setShowDesc(!data.isShowDesc());
                            }
                        }
                        // Refreshes the whole list so the toggled entry is redrawn with its
                        // description shown or hidden.
                        questionAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    private void initUserInfoView() {
        send(NetWorkApi.getApi().getUserInfo(), new NetworkUtil.OnNetworkResponseListener<LoginData>() {
            @Override
            public void onSuccess(LoginData data) {
                showViewStub();
                // Only vip_date is copied into the shared login data; setUserInfoView then reads
                // the account and date from AppConfig, not from this response.
                AppConfig.getLoginData()
                        .setVip_date(data.getVip_date());

                setUserInfoView();
            }

            // A failed request leaves the header unchanged and does not call showViewStub.
            @Override
            public void onFail(int code, String message) {

            }
        });
    }

    @Override
    protected void setUserInfoView() {
        mUsernameTextView.setText(AppConfig.getLoginData()
                .getAccount());
        // Three outcomes: no expiry date shows the buy state, a date for which getDistanceTime
        // returns empty also shows the buy state, and any other date shows the renew state with
        // that date.
        if (TextUtils.isEmpty(AppConfig.getLoginData()
                .getVip_date())) {
            //未开通会员
            mVipImageView.setImageResource(R.mipmap.icon_vipzhuanqu_biaoshi_weigoumai);
            mVipTimeTextView.setText("开通即可阅读所有VIP漫画");
            mSubmitTextView.setText("立即开通");
        } else {
            if (!TextUtils.isEmpty(NormalUtil.getDistanceTime(AppConfig.getLoginData()
                    .getVip_date()))) {
                mVipImageView.setImageResource(R.mipmap.icon_xiangqing_huiyuan);
                // Only the first ten characters of vip_date are shown, so the stored value must be
                // at least that long; a value such as yyyy-MM-dd HH:mm:ss is cut to its date part.
                mVipTimeTextView.setText(String.format("%s到期", AppConfig.getLoginData()
                        .getVip_date()
                        .substring(0, 10)));
                mSubmitTextView.setText("立即续费");
            } else {
                mVipImageView.setImageResource(R.mipmap.icon_vipzhuanqu_biaoshi_weigoumai);
                mVipTimeTextView.setText("开通即可阅读所有VIP漫画");
                mSubmitTextView.setText("立即开通");
            }
        }
    }

    @Override
    public void setListener(Bundle savedInstanceState) {

    }

    @OnClick(R.id.submitTextView)
    public void onClick() {
        // Ignore taps until the plan grid exists.
        if (mVipAdapter == null) {
            return;
        }
        // recharge is called once for each plan marked selected, with its price formatted by
        // CommonUtils.getTwoPointnumberAuto and its id.
        for (RechargeListData.VipBean bean : mVipAdapter.getData()) {
            if (bean.isSelected()) {
                recharge(
                        bean.getTitle(),
                        "",
                        "VIP专区任你看,精品漫画一律八折哦~",
                        CommonUtils.getTwoPointnumberAuto(bean.getReal_price()),
                        bean.getId()
                );
            }
        }
    }

}
