/*
 * Shows a pay screen for a chapter. init reads the chapter data and a "bid" string from the
 * fragment arguments, hands the data to a data-binding layout, and fills in the title, the plain
 * or struck-through price and a VIP hint from settings held in AppConfig. The read-directly mode
 * is a shared AppConfig setting that this fragment toggles and writes back. When the chapter needs
 * buying and that mode is 1, a recharge dialog opens straight away. Clicks either open a VIP or
 * recharge screen or ask the hosting detail activity to force a purchase; that activity is reached
 * through a weak reference, and onDestroy drops the reference and the data binding.
 */
package com.peldevia.cartoon.fragment;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.CartoonDetailAcitivity;
import com.peldevia.cartoon.activity.recharge.RechargeAcitivity;
import com.peldevia.cartoon.activity.recharge.RechargeVipActivity;
import com.peldevia.cartoon.base.BaseFragment;
import com.peldevia.cartoon.data.CartoonDetailData;
import com.peldevia.cartoon.databinding.FragmentCartoonDetailRechargeBinding;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.widget.dialog.CartoonDialog;

import java.lang.ref.WeakReference;

public class CartoonDetailRechargeFragment extends BaseFragment {

    /**
     * Fields marked with BindView are filled by CartoonDetailRechargeFragment_ViewBinding and set
     * back to null when it unbinds.
     */
    @BindView(R.id.goVipActivityTextView)
    TextView mGoVipActivityTextView;
    @BindView(R.id.img1)
    ImageView  mImg1;
    @BindView(R.id.readingCartoonImageView)
    ImageView  mReadingCartoonImageView;
    @BindView(R.id.oldPriceTextView)
    TextView   mOldPriceTextView;
    @BindView(R.id.priceDescTextView)
    TextView   mPriceDescTextView;
    @BindView(R.id.backImageView)
    ImageView mBackImageView;
    @BindView(R.id.titleTextView)
    TextView  mTitleTextView;
    @BindView(R.id.titleLayout)
    RelativeLayout mTitleLayout;
    @BindView(R.id.rechargeLayout)
    View  mRechargeLayout;

    @BindView(R.id.rechargeButton)
    TextView mRechargeButton;
    @BindView(R.id.shareImageView)
    ImageView mShareImageView;

    private CartoonDetailData mData;

    private WeakReference<CartoonDetailAcitivity> mCartoonDetailAcitivityWeakReference;

    /**
     * Read-directly mode mirrored from AppConfig. onClick toggles it between 1 and 2, mode 2
     * selects the icon_yuedu_butia image, and mode 1 with a chapter to buy triggers the recharge
     * dialog in init.
     */
    private int mReadingDirectly;

    /**
     * Created lazily in init and reused if init runs again.
     */
    private CartoonDialog mRechargeDialog;

    private String mBid;

    private FragmentCartoonDetailRechargeBinding mBind;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cartoon_detail_recharge;
    }

    @Override
    public void setEvent(View inflateView) {
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void init(View inflateView, Bundle savedInstanceState) {
        // Without arguments nothing is bound or filled in and the layout keeps its defaults; the
        // rest of init assumes a "data" parcelable is present.
        if (getArguments() == null) {
            return;
        }


        // Data binding over the same inflated view; mData is handed to it before its hint, balance
        // and VIP fields are set further down.
        mBind = FragmentCartoonDetailRechargeBinding.bind(mInflateView);

        mData = getArguments().getParcelable("data");
        mBind.setData(mData);
        mBid = getArguments().getString("bid");
        mTitleTextView.setText(mData.getTitle());
        // Read before initView, which draws the toggle image from this value.
        mReadingDirectly = AppConfig.isReadingDirectly();
        mShareImageView.setVisibility(AppConfig.needShowShare() ? View.VISIBLE : View.GONE);
        initView();

        //会员活动开启且用户未充值会员时，显示会员提示
        if (AppConfig.isBaseInfoDataVip() && !AppConfig.isRechargeVip()) {
            // With vip_discount 0.5, the non-free branch passes 0.5 × 10 = 5 to
            // getOnePointnumberAuto to build the discount figure in the hint.
            if (mData.isVip_free()) {
                mData.setVipHintText("本作品VIP会员免费看，去开通会员~");
            } else {
                mData.setVipHintText("本作品VIP会员" + NormalUtil.getOnePointnumberAuto(AppConfig
                        .getBaseInfoData()
                        .getVip_discount() * 10f) + "折优惠，去开通会员~");
            }
        }
        // Any exception here, such as a price string that is not a number, is caught and printed.
        // Both price views then keep their previous text and init carries on.
        try {
            /*
             * vip_discount 为会员折扣
             * 已充值会员：划线显示折前价格，本章会员免费时显示"VIP免费看"，否则显示VIP价
             * 未充值会员：显示本章价格，本章会员免费时显示"会员，免费看"，否则显示会员折扣价
             * */

            String priceDescText;
            SpannableString oldPriceText;
            // Recharged VIP users see the full price worked back from the stored price: a price of
            // "10" with vip_discount 0.5 gives 10 / 0.5 = 20 gold, shown struck through.
            if (AppConfig.isRechargeVip()) {

                if (mData.isVip_free()) {
                    float fullPrice =
                            Float.parseFloat(mData.getPrice()) / AppConfig.getBaseInfoData().getVip_discount();
                    // In the free branch fullPrice goes straight into %s, so 20 prints as the
                    // float text "20.0".
                    oldPriceText = new SpannableString(String.format("%s金币", fullPrice));
                    oldPriceText.setSpan(new StrikethroughSpan(), 0, oldPriceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    priceDescText = "（VIP免费看）";
                } else {
                    float fullPrice =
                            Float.parseFloat(mData.getPrice()) / AppConfig.getBaseInfoData().getVip_discount();
                    oldPriceText = new SpannableString(String.format("%s金币", NormalUtil.getOnePointnumberAuto
                            (fullPrice)));
                    oldPriceText.setSpan(new StrikethroughSpan(), 0, oldPriceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    priceDescText = String.format("（VIP %s金币）", mData.getPrice());
                }
            } else {
                // Users without VIP see the stored price as is, without a strikethrough.
                oldPriceText = new SpannableString(String.format("%s金币", mData.getPrice()));


                if (mData.isVip_free()) {
                    priceDescText = "（会员，免费看）";
                } else {
                    // For price "10" and vip_discount 0.5, vipPrice is 5.0, and the text shows 5
                    // as the discount and 5.0 run through getOnePointnumberAuto as the member
                    // price.
                    float vipPrice = Float.parseFloat(mData.getPrice()) * AppConfig.getBaseInfoData()
                            .getVip_discount();
                    priceDescText = String.format("（会员%s折 %s金币）", NormalUtil.getOnePointnumberAuto(AppConfig
                            .getBaseInfoData()
                            .getVip_discount()
                            * 10f), NormalUtil
                            .getOnePointnumberAuto(vipPrice));

                }


            }

            mOldPriceTextView.setText(oldPriceText);

            // The description is shown only when the VIP campaign is on; otherwise it is blanked
            // even though it was computed.
            if (AppConfig.isBaseInfoDataVip()) {
                mPriceDescTextView.setText(priceDescText);
            } else {
                mPriceDescTextView.setText("");
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        // Balance and VIP status are copied onto the shared data object after pricing, so they
        // reflect AppConfig as it stood when init ran.
        mData.setLeftMoney(String.valueOf(AppConfig.getLoginData().getGold()));
        mData.setUserIsVip(AppConfig.isRechargeVip());

        // The dialog opens only in mode 1. Its submit starts RechargeAcitivity for a result, using
        // CartoonDetailAcitivity.REQUEST_CODE.
        if (mData.isNeed_buy() && mReadingDirectly == 1) {
            if (mRechargeDialog == null) {
                mRechargeDialog = new CartoonDialog(mActivity);
            }
            mRechargeDialog.setDescName("阅读本章需要" + mData.getPrice() + "金币，是否立即充值")
                    .setTitleName("余额不足")
                    .setCancleName("暂不需要")
                    .setSubmitName("立即充值")
                    .setDialogSubmitListener(() -> goActivityForResult(RechargeAcitivity.class, CartoonDetailAcitivity.REQUEST_CODE))
                    .show();
        }
    }


    /**
     * Shared handler for the three bound click views, dispatched by view id.
     */
    @OnClick({R.id.goVipActivityTextView, R.id.readingCartoonImageView, R.id.rechargeButton})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goVipActivityTextView: //vip 充值
                goActivity(RechargeVipActivity.class);
                break;

            case R.id.readingCartoonImageView://是否直接阅读
                // Toggle: 2 becomes 1 and any other value becomes 2. The new value is saved to
                // AppConfig before the icon is redrawn.
                mReadingDirectly = mReadingDirectly == 2 ? 1 : 2;
                AppConfig.setIsReadingDirectly(mReadingDirectly);
                setReadDirectlyImage();
                break;

            case R.id.rechargeButton: //充值
                // Does nothing if the host was never set or has already been collected.
                if (mCartoonDetailAcitivityWeakReference != null && mCartoonDetailAcitivityWeakReference.get() !=
                        null) {
                    // Normalises the mode so that 2 stays 2 and anything else becomes 1, then
                    // saves it before asking the host to send sendHttpForceBuy(true, "0").
                    mReadingDirectly = mReadingDirectly == 2 ? 2 : 1;
                    AppConfig.setIsReadingDirectly(mReadingDirectly);
                    mCartoonDetailAcitivityWeakReference.get().sendHttpForceBuy(true, "0");
                }
                break;
            default:
                break;
        }
    }


    /**
     * Mode 2 shows icon_yuedu_butia; every other value shows btn_shujia_bianji_selected.
     */
    private void setReadDirectlyImage() {
        mReadingCartoonImageView.setImageResource(mReadingDirectly == 2 ? R.mipmap.icon_yuedu_butia : R.mipmap
                .btn_shujia_bianji_selected);
    }


    /**
     * Held weakly so this fragment does not keep the detail activity alive. The recharge button
     * does nothing until this has been called.
     */
    public void setCartoonDetailAcitivityWeakReference(CartoonDetailAcitivity cartoonDetailAcitivity) {
        mCartoonDetailAcitivityWeakReference = new WeakReference<>(cartoonDetailAcitivity);
    }

    /**
     * Returns false when the layout is not bound (mRechargeLayout is null) as well as when it is
     * hidden.
     */
    public boolean isShow() {
        return mRechargeLayout != null && mRechargeLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * After this the host reference is gone, so later recharge clicks do nothing. The data binding
     * is unbound only if init got far enough to create it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCartoonDetailAcitivityWeakReference != null) {
            mCartoonDetailAcitivityWeakReference.clear();
            mCartoonDetailAcitivityWeakReference = null;
        }
        if (mRechargeDialog != null) {
            mRechargeDialog = null;
        }
        if (mBind != null) {
            mBind.unbind();
        }
    }

    /**
     * Called from init after the mode is read. It also applies the status-bar margin to the title
     * bar and switches the activity to a white status bar.
     */
    private void initView() {

        setReadDirectlyImage();

        setBelowStatusBarMargin(mTitleLayout);

        SpannableString content = new SpannableString("去了解详情>");
        //下划线
        content.setSpan(new UnderlineSpan(), 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mGoVipActivityTextView.setText(content);
        mActivity.setWhiteStatusBar();

    }


}
