/*
 * Recharge screen that shows the user's gold balance, loads the purchasable gold packages from the
 * server and opens a pay-method dialog when a package is tapped or when the launching intent asks
 * for an immediate recharge. The offered pay methods come from the pay_type config in AppConfig,
 * matched against the key constants at the bottom of the class. Each chosen method is handed to
 * its own provider op object, created lazily by a getter. Those ops receive forwarded activity
 * results, and onDestroy destroys the ones that were created. updateJinbi re-reads the balance and
 * broadcasts a level-change event.
 */
package com.peldevia.cartoon.activity.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.a26c.android.frame.util.CommonUtils;
import com.a26c.android.frame.widget.FakeBoldTextView;
import com.a26c.android.frame.widget.MutiItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.BillRecordsAcitivity;
import com.peldevia.cartoon.adapter.HelpAdapter;
import com.peldevia.cartoon.adapter.RechargeJinbiAdapter;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.data.BaseInfoData;
import com.peldevia.cartoon.data.HelpData;
import com.peldevia.cartoon.data.PayTypeAdapterData;
import com.peldevia.cartoon.data.RechargeListData;
import com.peldevia.cartoon.data.eventbus.UserLevelChangedEventBus;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.util.ToastUtil;
import com.peldevia.cartoon.widget.TopGoodsView;
import com.peldevia.cartoon.widget.dialog.SelectPayDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * isRechargeJinbi is passed into every provider op constructor, and the protected hooks below can
 * be overridden to change the header views, pay list or balance display.
 */
public class RechargeAcitivity extends BaseActivity {
    /*是否为金币充值*/
    protected boolean isRechargeJinbi = true;
    private TopGoodsView mTopGoodsView;
    private RecyclerView mQuestionRecyclerView;
    /**
     * Each provider op stays null until its getter first runs, so a screen session only builds the
     * ops it actually uses.
     */
    private RechargeAibeiH5Op mRechargeAibeiH5Op;
    private RechargeAlipaySDKOp mRechargeAlipayOp;
    private RechargePaypalOp mRechargePaypalOp;
    private RechargeStripeOp mRechargeStripeOp;
    private RechargeAliH5Op mRechargeAliH5Op;
    private RechargeWeixinH5Op mRechargeWeixinH5Op;
    private RechargeYuebaoOp mRechargeYuebaoOp;
    private FakeBoldTextView mJinbiTextView;
    private RecyclerView mRecyclerView;
    /*支付方式列表*/
    private List<PayTypeAdapterData> payList;
    /**
     * Null until the goods request succeeds; the item click handler in setListener reads its data
     * by position.
     */
    private RechargeJinbiAdapter mJinbiAdapter;

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_recharge_acitivity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The menu color 0xff313131 is an opaque ARGB value; the menu opens the transaction
        // records screen.
        initToolBar("金币充值");
        mDividerView.setVisibility(View.GONE);
        initMenu("交易明细", 0xff313131, v -> {
            goActivity(BillRecordsAcitivity.class);
        });

        mJinbiTextView = findViewById(R.id.jinbiTextView);
        mRecyclerView = findViewById(R.id.recyclerView);

        // initPayList has to run before the needRecharge branch below, because that branch calls
        // recharge synchronously and recharge hands payList to the dialog.
        initSpecialNoExtendView();
        // The result is set to OK up front, so the caller receives RESULT_OK however the screen is
        // closed, unless later code changes it.
        setResult(RESULT_OK);
        initPayList();
        // Runs after mJinbiTextView is looked up; earlier, the null guard in setUserInfoView would
        // skip the update.
        setUserInfoView();
        // The stub stays hidden while the goods request is in flight; both callbacks show it
        // again, so it reappears on failure too.
        hideViewStub();
        send(NetWorkApi.getApi().getGoodsList(), new NetworkUtil.OnNetworkResponseListener<RechargeListData>() {
            @Override
            public void onSuccess(RechargeListData rechargeListData) {
                showViewStub();
                List<RechargeListData.GoldBean> list = rechargeListData.getGold();
                // The adapter and layout manager are attached only on success. After a failure the
                // list has no items, so the click handler never reads a null mJinbiAdapter.
                mJinbiAdapter = new RechargeJinbiAdapter(list);
                mRecyclerView.setAdapter(mJinbiAdapter);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            }

            @Override
            public void onFail(int errorCode, String msg) {
                showViewStub();
                ToastUtil.show(msg);
            }
        });

        /*判断是否需要直接跳转充值*/
        boolean needRecharge = getIntent().getBooleanExtra("needRecharge", false);
        if (needRecharge) {
            BaseInfoData.TopGoodsBean data = getIntent().getParcelableExtra("data");
            if (data != null) {
                if (data.getType() == 1) {
                    String coinTip = data.getGift_gold() == 0? "" : "(+送" + data.getGift_gold() + "金币)";
                    // Unlike the list click, the price here is passed to recharge as returned by
                    // getReal_price, without getTwoPointnumberAuto.
                    recharge(data.getGold() + "金币", coinTip, "金币已经装入您口袋中了哦~", data.getReal_price(), data.getId());
                }else if (data.getType() == 2) {
                    recharge(data.getTitle(), "", data.getTitle() + "购买成功，所有漫画任您观看了哟~~", data.getReal_price(), data.getId());
                }
            }
        }
    }

    /*
    * 初始化特殊没有扩展的各种View
    * */
    protected void initSpecialNoExtendView() {
        mTopGoodsView = findViewById(R.id.topGoodsView);
        mQuestionRecyclerView = findViewById(R.id.questionRecyclerView);
        // The contact text opens the suggestion screen from NormalUtil.
        findViewById(R.id.callTextView).setOnClickListener(v -> {
            NormalUtil.goSuggestionActivity(mActivity);
        });
        // The help list is filled here, so it exists even if a subclass replaces the rest of init.
        initHelpAdapter();
    }

    /*
    * 初始化支付方式
    * */
    protected void initPayList() {
        // The order of these checks sets the order in the dialog, and the first method added is
        // preselected. For example, a config holding "5" and "3" lists PayPal, then the Alipay
        // SDK, with PayPal selected. PAY_TYPE_wexin_sdk ("7") is never checked, so it never
        // appears. An empty config leaves the list empty with nothing selected.
        payList = new ArrayList<>();
        if(AppConfig.getBaseInfoData().getPay_type().contains(PAY_TYPE_stripe)){
            payList.add(new PayTypeAdapterData(PAY_TYPE_stripe, "Stripe", R.mipmap.logo_scripe));
        }
        if(AppConfig.getBaseInfoData().getPay_type().contains(PAY_TYPE_paypal)){
            payList.add(new PayTypeAdapterData(PAY_TYPE_paypal, "PayPal", R.mipmap.icon_paypal));
        }
        if(AppConfig.getBaseInfoData().getPay_type().contains(PAY_TYPE_yuebao_ali)){
            payList.add(new PayTypeAdapterData(PAY_TYPE_yuebao_ali, "支付宝", R.mipmap.alipay));
        }
        if(AppConfig.getBaseInfoData().getPay_type().contains(PAY_TYPE_ali_h5)){
            payList.add(new PayTypeAdapterData(PAY_TYPE_ali_h5, "支付宝", R.mipmap.alipay));
        }
        if(AppConfig.getBaseInfoData().getPay_type().contains(PAY_TYPE_yuebao_wx)){
            payList.add(new PayTypeAdapterData(PAY_TYPE_yuebao_wx, "微信支付", R.mipmap.wechat_pay));
        }
        if(AppConfig.getBaseInfoData().getPay_type().contains(PAY_TYPE_ali)){
            payList.add(new PayTypeAdapterData(PAY_TYPE_ali, "支付宝", R.mipmap.alipay));
        }
        if(AppConfig.getBaseInfoData().getPay_type().contains(PAY_TYPE_weixin_h5)){
            payList.add(new PayTypeAdapterData(PAY_TYPE_weixin_h5, "微信支付", R.mipmap.wechat_pay));
        }
        if(AppConfig.getBaseInfoData().getPay_type().contains(PAY_TYPE_aibei_weixin)){
            payList.add(new PayTypeAdapterData(PAY_TYPE_aibei_weixin, "微信支付", R.mipmap.wechat_pay));
        }
        if (!payList.isEmpty()) {
            payList.get(0).setSelected(true);
        }
    }

    @Override
    public void setListener(Bundle savedInstanceState) {
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data directly. The amount is formatted by
                // CommonUtils.getTwoPointnumberAuto before it reaches the dialog.
                RechargeListData.GoldBean data = mJinbiAdapter.getData().get(position);
                String coinTip = data.getGift_gold() == 0? "" : "(+送" + data.getGift_gold() + "金币)";
                recharge(data.getGold() + "金币", coinTip, "金币已经装入您口袋中了哦~", CommonUtils.getTwoPointnumberAuto(data.getReal_price()), data.getId());
            }
        });
    }

    /**
     * Opens the pay dialog for one package and dispatches the chosen key to its provider op,
     * passing the package id, success message and amount through. Wallet-app methods check that
     * the app is installed and return with a toast if not; Stripe and PayPal have no such check. A
     * key with no case, such as "7", does nothing.
     */
    public void recharge(String title, String desc, String successMsg, String amount, int topGoodsId) {
        SelectPayDialog selectPayDialog = new SelectPayDialog(mActivity, title, desc, amount);
        selectPayDialog.setPayTypeList(payList);
        selectPayDialog.setOnPayListener(payType -> {
            // The switch matches the PayTypeAdapterData key, so the keys added in initPayList must
            // match these constants exactly.
            switch (payType.getKey()) {
                case PAY_TYPE_aibei_weixin:
                    if(!NormalUtil.isWxInstall(mContext)){
                        ToastUtil.show("您未安装微信客户端，请安装后重试");
                        return;
                    }
                    getRechargeAibeiH5Op().sendWeixinH5(topGoodsId, successMsg, amount);
                    break;
                case PAY_TYPE_weixin_h5:
                    if(!NormalUtil.isWxInstall(mContext)){
                        ToastUtil.show("您未安装微信客户端，请安装后重试");
                        return;
                    }
                    getRechargeWeixinH5Op().sendWeixinH5(topGoodsId, successMsg, amount);
                    break;
                case PAY_TYPE_stripe:
                    getRechargeStripeOp().sendPay(topGoodsId, successMsg, amount);
                    break;
                case PAY_TYPE_paypal:
                    getRechargePaypalOp().sendPay(topGoodsId, successMsg, amount);
                    break;
                case PAY_TYPE_ali_h5:
                    if(!NormalUtil.isAlipayInstall(mContext)){
                        ToastUtil.show("您未安装支付宝客户端，请安装后重试");
                        return;
                    }
                    getRechargeAliH5Op().sendAliH5(topGoodsId, successMsg, amount);
                    break;
                case PAY_TYPE_ali:
                    if(!NormalUtil.isAlipayInstall(mContext)){
                        ToastUtil.show("您未安装支付宝客户端，请安装后重试");
                        return;
                    }
                    getRechargeAlipayOp().sendAliPay(topGoodsId, successMsg, amount);
                    break;
                case PAY_TYPE_yuebao_wx:
                    if(!NormalUtil.isWxInstall(mContext)){
                        ToastUtil.show("您未安装微信，请安装后重试");
                        return;
                    }
                    // Both Yuebao keys call the same senYuebaoWx method and differ only in the
                    // channel string, "wxhtml" here and "aliwap" below.
                    getRechargeYuebaoOp().senYuebaoWx(topGoodsId, successMsg, "wxhtml", amount);
                    break;
                case PAY_TYPE_yuebao_ali:
                    if(!NormalUtil.isAlipayInstall(mContext)){
                        ToastUtil.show("您未安装支付宝客户端，请安装后重试");
                        return;
                    }
                    getRechargeYuebaoOp().senYuebaoWx(topGoodsId, successMsg, "aliwap", amount);
                    break;
            }
        });
        selectPayDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each getter builds its op if it is missing, so any activity result creates these six
        // ops. The Alipay SDK op is never forwarded results.
        getRechargeYuebaoOp().onActivityResult(requestCode, resultCode, data);
        getRechargePaypalOp().onActivityResult(requestCode, resultCode, data);
        getRechargeStripeOp().onActivityResult(requestCode, resultCode, data);
        getRechargeAliH5Op().onActivityResult(requestCode, resultCode, data);
        getRechargeWeixinH5Op().onActivityResult(requestCode, resultCode, data);
        getRechargeAibeiH5Op().onActivityResult(requestCode, resultCode, data);
    }

    /*
    * 更新金币
    * */
    public void updateJinbi() {
        // On success the balance text is redrawn from AppConfig's login data, and a
        // UserLevelChangedEventBus is posted so other subscribers can refresh. On failure only the
        // message is toasted.
        NormalUtil.updateUserLevel(mActivity, new NormalUtil.OnUpdateUserInfoSuccessListener() {
            @Override
            public void success() {
                setUserInfoView();
                EventBus.getDefault().post(new UserLevelChangedEventBus());
            }

            @Override
            public void fail(String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    /*
    * 设置金币信息
    * */
    protected void setUserInfoView() {
        // The guard covers calls made before the view lookup in init, or an overriding layout
        // without this view.
        if (mJinbiTextView != null) {
            mJinbiTextView.setText(AppConfig.getLoginData().getGold());
        }
    }

    /**
     * isRechargeJinbi is read once, when the op is built, so changing the flag afterwards does not
     * affect an op that already exists.
     */
    public RechargeYuebaoOp getRechargeYuebaoOp() {
        if (mRechargeYuebaoOp == null) {
            mRechargeYuebaoOp = new RechargeYuebaoOp(this, isRechargeJinbi);
        }
        return mRechargeYuebaoOp;
    }

    public RechargeAlipaySDKOp getRechargeAlipayOp() {
        if (mRechargeAlipayOp == null) {
            mRechargeAlipayOp = new RechargeAlipaySDKOp(this, isRechargeJinbi);
        }
        return mRechargeAlipayOp;
    }

    public RechargePaypalOp getRechargePaypalOp() {
        if (mRechargePaypalOp == null) {
            mRechargePaypalOp = new RechargePaypalOp(this, isRechargeJinbi);
        }
        return mRechargePaypalOp;
    }

    public RechargeStripeOp getRechargeStripeOp() {
        if (mRechargeStripeOp == null) {
            mRechargeStripeOp = new RechargeStripeOp(this, isRechargeJinbi);
        }
        return mRechargeStripeOp;
    }

    public RechargeAliH5Op getRechargeAliH5Op() {
        if (mRechargeAliH5Op == null) {
            mRechargeAliH5Op = new RechargeAliH5Op(this, isRechargeJinbi);
        }
        return mRechargeAliH5Op;
    }

    public RechargeWeixinH5Op getRechargeWeixinH5Op() {
        if (mRechargeWeixinH5Op == null) {
            mRechargeWeixinH5Op = new RechargeWeixinH5Op(this, isRechargeJinbi);
        }
        return mRechargeWeixinH5Op;
    }

    public RechargeAibeiH5Op getRechargeAibeiH5Op() {
        if (mRechargeAibeiH5Op == null) {
            mRechargeAibeiH5Op = new RechargeAibeiH5Op(this, isRechargeJinbi);
        }
        return mRechargeAibeiH5Op;
    }

    /*悦宝支付宝标识*/
    public static final String PAY_TYPE_yuebao_ali = "1";
    /*悦宝微信标识*/
    public static final String PAY_TYPE_yuebao_wx = "2";
    /*支付宝标识*/
    public static final String PAY_TYPE_ali = "3";
    /*支付宝H5标识*/
    public static final String PAY_TYPE_ali_h5 = "4";
    /*PayPal标识*/
    public static final String PAY_TYPE_paypal = "5";

    /*Stripe标识*/
    public static final String PAY_TYPE_stripe = "6";

    public static final String PAY_TYPE_wexin_sdk = "7";
    public static final String PAY_TYPE_weixin_h5 = "8";
    public static final String PAY_TYPE_aibei_weixin = "9";

    /*PayPal支付请求码*/
    public static final int REQUEST_CODE_PAYPAL_PAY = 444;
    /*Stripe支付请求码*/
    public static final int REQUEST_CODE_STRIPE_PAY = 445;
    /*悦宝支付请求码*/
    public static final int REQUEST_CODE_YUEBAO_PAY = 446;
    /*微信H5请求码*/
    public static final int REQUEST_CODE_WEIXIN_H5 = 447;
    /*支付宝H5请求码*/
    public static final int REQUEST_CODE_ALI_H5 = 448;

    /**
     * Builds five fixed question entries. The answers include HTML tags such as br and font, and
     * the last entry's answer is empty.
     */
    private void initHelpAdapter() {
        HelpAdapter helpAdapter = new HelpAdapter(null);
        helpAdapter.getData().add(new HelpData(HelpAdapter.TYPE_QUESTION, "1.什么是金币？", "·金币是本平台推出的虚拟货币，用于购买付费的漫画章节。获取方式为人民币兑换和赠送，金币和人民币兑换比例为100:1，其余获取方式请关注平台活动信息。"));
        helpAdapter.getData().add(new HelpData(HelpAdapter.TYPE_QUESTION, "2.支付成功了，但是金币未到账怎么办？", "·请您首先核实订单是否支付成功，如订单未支付成功，则金币不会到账；<br/><font color='red'>温馨提示：在购买前或者购买后请绑定手机账号，避免账户丢失则无法找回的情况，同时金币一旦到账则永久有效。</font>"));
        helpAdapter.getData().add(new HelpData(HelpAdapter.TYPE_QUESTION, "3.通常会有哪些原因造成支付失败", "·网络故障等原因，会提示您“支付失败，请重试”在这种情况下，您不会被扣费，该情况下，可能是短暂的网络不稳定，请您重新进入购买页面进行支付。"));
        helpAdapter.getData().add(new HelpData(HelpAdapter.TYPE_QUESTION, "4.为什么我卸载应用再下载回来，或者产品报错默认账号丢失，我购买的金币没了？", "·下载本产品，系统会默认给您注册一个账户，此账户在未修改或者未绑定手机的情况下丢失则将不可找回；<br/>·再次下载的用户默认账户与之前下载的默认账户不一样，所以购买的金币和VIP将不会在此账户；<br/><font color='red'>温馨提示：在购买前或者购买后请绑定手机账号，避免账户的丢失，如若丢失可以利用支付宝支付账单通过客服找回账号。</font>"));
        helpAdapter.getData().add(new HelpData(HelpAdapter.TYPE_QUESTION, "5.如有其它问题请联系在线客服", ""));

        mQuestionRecyclerView.setAdapter(helpAdapter);
        mQuestionRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mQuestionRecyclerView.addItemDecoration(new MutiItemDecoration(MutiItemDecoration.Type.ALL));
        mQuestionRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stops a tap past the end of the data from throwing.
                if (position >= helpAdapter.getData().size()) return;
                HelpData helpData = helpAdapter.getData().get(position);
                if (helpData.getType() != HelpAdapter.TYPE_QUESTION) return;
                // Only question rows with a non-empty answer toggle, so tapping entry 5 does
                // nothing.
                if (TextUtils.isEmpty(helpData.getDesc())) return;

                // The identity match flips only the tapped entry; other entries keep their
                // expanded state. The whole list is then redrawn.
                for (HelpData data : helpAdapter.getData()) {
                    if (data == helpData) {
                        helpData.setShowDesc(!helpData.isShowDesc());
                    }
                }
                helpAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The op fields are checked directly rather than through the getters, which would create
        // ops only to destroy them. Only ops built in this session are destroyed. The top goods
        // view is destroyed and its field cleared.
        super.onDestroy();
        if (mTopGoodsView != null) {
            mTopGoodsView.destory();
            mTopGoodsView = null;
        }
        if(mRechargeYuebaoOp != null){
            mRechargeYuebaoOp.destory();
        }

        if(mRechargeWeixinH5Op != null){
            mRechargeWeixinH5Op.destory();
        }
        if(mRechargeAibeiH5Op != null){
            mRechargeAibeiH5Op.destory();
        }
        if(mRechargeAlipayOp != null){
            mRechargeAlipayOp.destory();
        }
        if(mRechargePaypalOp != null){
            mRechargePaypalOp.destory();
        }
        if(mRechargeStripeOp != null){
            mRechargeStripeOp.destory();
        }
        if(mRechargeAliH5Op != null){
            mRechargeAliH5Op.destory();
        }
    }
}
