/*
 * Fills the header of a cartoon cover page from a CartoonInfoData and turns taps on its controls
 * into requests and screen changes. The owning activity builds it with a cartoon id, then calls
 * initView once data arrives; the click handler ignores every tap until then. Adding to or
 * removing from the shelf goes through one shared network listener, which flips the local
 * collection flag only after the server answers. The chapter sort order is kept here and reported
 * to an OnOrderChangedListener. destory releases the bound views, the activity and the report
 * dialog, so nothing may be called on the view afterwards.
 */
package com.peldevia.cartoon.widget.custom;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.a26c.android.frame.widget.FakeBoldTextView;
import com.a26c.android.frame.widget.FlowLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.CartoonCoverAcitivity;
import com.peldevia.cartoon.activity.CartoonDetailAcitivity;
import com.peldevia.cartoon.activity.recharge.RechargeVipActivity;
import com.peldevia.cartoon.base.BaseHttpData;
import com.peldevia.cartoon.data.CartoonInfoData;
import com.peldevia.cartoon.data.ReportTypeData;
import com.peldevia.cartoon.data.ShareInfoData;
import com.peldevia.cartoon.data.eventbus.UserLevelChangedEventBus;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.DensityUtils;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.util.ToastUtil;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;
import com.peldevia.cartoon.widget.ExpandableTextView;
import com.peldevia.cartoon.widget.FixedImageView;
import com.peldevia.cartoon.widget.dialog.CartoonListDialog;
import com.peldevia.cartoon.widget.dialog.ShareDialog;
import com.willy.ratingbar.ScaleRatingBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述:漫画封面页的头部View
 */
@SuppressLint("ViewConstructor")
public class CustomCartoonCoverHeaderView extends ConstraintLayout {

    @BindView(R.id.backgroundImageView)
    FixedImageView mBackgroundImageView;
    @BindView(R.id.titleTextView)
    FakeBoldTextView mTitleTextView;
    @BindView(R.id.tagFlowLayout)
    FlowLayout mTagFlowLayout;
    @BindView(R.id.ratingBar)
    ScaleRatingBar mRatingBar;
    @BindView(R.id.ratingTextView)
    TextView mRatingTextView;
    @BindView(R.id.shoucangImageView)
    ImageView mShoucangImageView;
    @BindView(R.id.shoucangTextView)
    TextView mShoucangTextView;
    @BindView(R.id.shoucangLayout)
    LinearLayout mShoucangLayout;
    @BindView(R.id.readTextView)
    TextView mReadTextView;
    @BindView(R.id.authorTextView)
    TextView mAuthorTextView;
    @BindView(R.id.statusTextView)
    TextView mStatusTextView;
    @BindView(R.id.descTextView)
    ExpandableTextView mDescTextView;
    @BindView(R.id.tousuImageView)
    ImageView mTousuImageView;
    @BindView(R.id.shareImageView)
    ImageView mShareImageView;
    @BindView(R.id.vipHintLayout)
    ConstraintLayout mVipHintLayout;
    @BindView(R.id.nameTextView)
    TextView mNameTextView;
    @BindView(R.id.vipHintTextView)
    TextView mVipHintTextView;
    @BindView(R.id.vipHintImageView)
    ImageView mVipHintImageView;
    @BindView(R.id.orderImageView)
    ImageView mOrderImageView;

    /**
     * Owning activity, used both as the context and as the way to send requests, show the masking
     * view and start screens; it is set to null in destory.
     */
    private CartoonCoverAcitivity mActivity;
    /**
     * Stays null until initView runs, and onClick relies on that null to ignore early taps.
     */
    private CartoonInfoData mData;//数据
    /**
     * Tag text size in sp, because TextView.setTextSize(float) reads its argument as sp rather
     * than pixels.
     */
    private float mTagTextSize;//tag字体大小
    private String mBid;//漫画id
    /**
     * The same placeholder drawable is shown while the cover loads and when it fails to load.
     */
    private RequestOptions mRequestoptions = new RequestOptions()
            .placeholder(R.drawable.glide_place_holder_dp0)
            .error(R.drawable.glide_place_holder_dp0);
    /**
     * Built on the first successful report-type fetch and reused afterwards.
     */
    private CartoonListDialog mCartoonListDialog;
    private Unbinder mUnbinder;
    /**
     * Holds ORDER_ASC or ORDER_DESC; it starts as ORDER_ASC in the constructor and only the order
     * button toggles it.
     */
    private int currentOrder;
    private OnOrderChangedListener onOrderChangedListener;

    public CustomCartoonCoverHeaderView(CartoonCoverAcitivity context, String bid) {
        super(context);
        // The layout must be inflated into this view before binding, because the binder looks the
        // child views up by id inside it.
        LayoutInflater.from(context).inflate(R.layout.cover_header_layout, this);
        mActivity = context;
        mUnbinder = ButterKnife.bind(this);
        mBid = bid;
        // Shifts the two top icons so that they sit below the status bar.
        mActivity.setBelowStatusBarMargin(mTousuImageView);
        mActivity.setBelowStatusBarMargin(mShareImageView);
        mTagTextSize = DensityUtils.px2sp(getResources().getDimensionPixelSize(R.dimen.dp13));
        currentOrder = ORDER_ASC;
        updateOrderView(currentOrder);
    }

    /**
     * Fills every field from data and remembers it for the click handlers; updateCollectionView
     * needs mData, so it has to be called after this.
     */
    public void initView(CartoonInfoData data) {
        mData = data;
        // The button reads as resume-reading only when a chapter id is stored for this cartoon id;
        // otherwise its layout text stays as it is.
        if (!TextUtils.isEmpty(AppConfig.getCapterId(mBid))) {
            String capterName = AppConfig.getCapterName(mBid);
            mReadTextView.setText(String.format("续看%s", capterName));
        }
        updateCollectionView(mData.isCollection());
        mBackgroundImageView.setDrawingCacheEnabled(true);
        Glide.with(mActivity).load(new MyGlideUrlData(data.getCover()))
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(mRequestoptions)
                .into(mBackgroundImageView);
        // Clearing the old tags first stops a second initView call from showing duplicates.
        mTagFlowLayout.removeAllViews();
        // A comma-separated tag string such as "a,b" gives two chips, while an empty string still
        // gives one empty chip.
        String[] tags = data.getTag().split(",");
        for (String tag : tags) {
            addTagView(tag);
        }
        mStatusTextView.setText(data.isIs_end() ? "已完结" : "连载中");
        mAuthorTextView.setText(String.format("作者：%s", data.getAuthor()));
        mDescTextView.setText(data.getDescription());
        // The score is taken as a number out of ten and halved for the star bar, so "8.6" shows
        // 4.3 stars; a non-numeric score makes parseFloat throw NumberFormatException.
        mRatingBar.setRating(Float.parseFloat(data.getScore()) / 2);
        mRatingTextView.setText(data.getScore());
        mTitleTextView.setBoldText(data.getTitle());
        mNameTextView.setText(String.format("章节列表（%s）", data.getChapter_count()));
        // The upgrade hint is shown only when all three checks pass: the VIP flag from base info
        // is on, this cartoon is VIP-only, and the user has not recharged VIP.
        if (AppConfig.isBaseInfoDataVip() && data.isVip() && !AppConfig.isRechargeVip()) {
            mVipHintLayout.setVisibility(VISIBLE);
        } else {
            mVipHintLayout.setVisibility(GONE);
        }
    }

    /**
     * A single handler serves all six bound controls and branches on the id of the view that was
     * tapped.
     */
    @OnClick({R.id.tousuImageView, R.id.readTextView, R.id.shoucangLayout, R.id.orderImageView,
            R.id.vipHintLayout, R.id.shareImageView})
    public void onClick(View view) {
        if (mData == null) return;
        switch (view.getId()) {
            case R.id.orderImageView:
                // Taps are ignored while the activity reports that its list is opening.
                if (!mActivity.isRecyclerViewOpening()) {
                    // Toggles between ASC (1) and DESC (2) and updates the icon before notifying,
                    // so a listener that calls getCurrentOrder sees the new order.
                    currentOrder = currentOrder == ORDER_ASC ? ORDER_DESC : ORDER_ASC;
                    updateOrderView(currentOrder);
                    if (onOrderChangedListener != null) {
                        onOrderChangedListener.change();
                    }
                }
                break;
            case R.id.shareImageView:
                // A share info request must succeed before the share dialog opens; on failure only
                // the server message is shown as a toast.
                mActivity.send(NetWorkApi.getApi().getShareInfo(mBid), new NetworkUtil.OnNetworkResponseListener<ShareInfoData>() {
                    @Override
                    public void onSuccess(ShareInfoData data) {
                        ShareDialog dialog = new ShareDialog(mActivity);
                        dialog.show();
                    }

                    @Override
                    public void onFail(int code, String message) {
                        ToastUtil.show(message);
                    }
                });
                break;
            case R.id.vipHintLayout:
                mActivity.goActivity(RechargeVipActivity.class);
                break;
            case R.id.tousuImageView:
                report();
                break;
            case R.id.shoucangLayout:
                if (mData == null) return;
                // Disabling the layout and masking the screen blocks a second tap from sending an
                // overlapping request; addLoveListener undoes both whether the request succeeds or
                // fails.
                mShoucangLayout.setEnabled(false);
                mActivity.showMaskingView();
                // The current flag decides the call: a cartoon already collected is deleted,
                // otherwise it is added.
                if (mData.isCollection()) {
                    mActivity.sendWithoutLoading(NetWorkApi.getApi().deleteLove(String.valueOf(mData.getId())),
                            addLoveListener);
                } else {
                    mActivity.sendWithoutLoading(NetWorkApi.getApi().addLove(String.valueOf(mData.getId())),
                            addLoveListener);
                }
                break;
            case R.id.readTextView:
                // Nothing opens unless the login check passes.
                if (!NormalUtil.checkLogin(mActivity)) return;
                // Resumes the stored chapter for this cartoon if there is one, and otherwise opens
                // the first chapter under the cartoon title.
                if (!TextUtils.isEmpty(AppConfig.getCapterId(mBid))) {
                    CartoonDetailAcitivity.languch(mActivity, AppConfig.getCapterId(mBid),
                            AppConfig.getCapterName(mBid), String.valueOf(mBid));
                } else {
                    CartoonDetailAcitivity.languch(mActivity, String.valueOf(mData.getFirst_chapter()),
                            mData.getTitle(), String.valueOf(mBid));
                }
                break;
        }
    }

    /**
     * Only ORDER_ASC gets the ascending icon; any other value shows the descending icon.
     */
    public void updateOrderView(int order) {
        if (order == ORDER_ASC) {
            mOrderImageView.setImageResource(R.mipmap.btn_xiangqing_zhengxu);
        } else {
            mOrderImageView.setImageResource(R.mipmap.btn_xiangqing_daoxu);
        }
    }

    /**
     * Each tap fetches the report types again, but the dialog and its items are built only on the
     * first success, so types fetched later never reach the list.
     */
    private void report() {
        mActivity.sendWithMasking(NetWorkApi.getApi().getReportType(), new NetworkUtil.OnNetworkResponseListener<ReportTypeData>() {
            @Override
            public void onSuccess(ReportTypeData data) {
                if (mCartoonListDialog == null) {
                    mCartoonListDialog = new CartoonListDialog(mActivity)
                            .setTitleName("请选择举报类型")
                            .setCancleName("放弃")
                            .setDialogSubmitListener(new CartoonListDialog.OnDialogSubmitListener() {

                                @Override
                                public void submit(String id, String title) {
                                    // Sends the cartoon id together with the id of the chosen
                                    // report type.
                                    mActivity.sendWithMasking(NetWorkApi.getApi().
                                            reportMessage(String.valueOf(mData.getId()), id), new NetworkUtil.OnNetworkResponseListener<BaseHttpData>() {
                                        @Override
                                        public void onSuccess(BaseHttpData data) {
                                            ToastUtil.show("举报成功");
                                            // After a successful report the user level is
                                            // refreshed, and listeners are told through EventBus
                                            // only if that refresh succeeds; a failed refresh is
                                            // ignored.
                                            NormalUtil.updateUserLevel(mActivity, new NormalUtil.OnUpdateUserInfoSuccessListener() {
                                                @Override
                                                public void success() {
                                                    EventBus.getDefault().post(new UserLevelChangedEventBus());
                                                }

                                                @Override
                                                public void fail(String message) {

                                                }
                                            });
                                        }

                                        @Override
                                        public void onFail(int code, String message) {
                                            ToastUtil.show(message);
                                        }
                                    });
                                }
                            })
                            .setSubmitName("举报");
                    for (ReportTypeData.ItemsBean bean : data.getItems()) {
                        mCartoonListDialog.addData(bean.getId(), bean.getTitle());
                    }
                }
                mCartoonListDialog.show();
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtil.show(message);
            }
        });
    }

    /**
     * Creates one white, padded chip per tag with a right margin so chips are spaced apart, and
     * adds it to the flow layout, which places it on the next free line.
     */
    private void addTagView(String tag) {
        TextView view = new TextView(mActivity);
        int dp11 = (int) getResources().getDimension(R.dimen.dp11);
        int dp3 = (int) getResources().getDimension(R.dimen.dp3);
        view.setPadding(dp11, dp3, dp11, dp3);
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT
                , ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        marginLayoutParams.rightMargin = AppConfig.getDp10();
        view.setTextSize(mTagTextSize);
        view.setTextColor(Color.WHITE);

        view.setText(tag);
        view.setBackgroundDrawable(
                mActivity.getResources().getDrawable(R.drawable.bg_cover_tag));
        mTagFlowLayout.addView(view, marginLayoutParams);
    }

    /**
     * Stores the flag in mData as well as updating the icon and text, so the next shoucangLayout
     * tap picks the opposite request; mData must not be null.
     */
    public void updateCollectionView(boolean collection) {
        mData.setCollection(collection);
        if (collection) {
            mShoucangImageView.setImageResource(R.mipmap.icon_yishoucang);
            mShoucangTextView.setText("已加入书架");
            mShoucangTextView.setTextColor(0xFFFF5A38);
        } else {
            mShoucangImageView.setImageResource(R.mipmap.img_shoucang);
            mShoucangTextView.setText("加入书架");
            mShoucangTextView.setTextColor(0xFF555555);
        }
    }

    /**
     * 加入或移出书架的回调
     */
    private NetworkUtil.OnNetworkResponseListener<BaseHttpData> addLoveListener = new NetworkUtil.OnNetworkResponseListener<BaseHttpData>() {
        // Applies the flip only once the server confirms, and the toast is chosen from the new
        // state.
        @Override
        public void onSuccess(BaseHttpData data) {
            updateCollectionView(!mData.isCollection());
            mShoucangLayout.setEnabled(true);
            mActivity.hideMaskingView();
            if (mData.isCollection()) {
                ToastUtil.show("加入书架成功(>W<)");
            } else {
                ToastUtil.show("已从书架取出(T-T)");
            }
        }

        @Override
        public void onFail(int code, String message) {
            ToastUtil.show(message);
            mShoucangLayout.setEnabled(true);
            mActivity.hideMaskingView();
        }
    };

    /**
     * Refreshes the button after a reading session has stored a chapter; when none is stored it
     * leaves the current text alone.
     */
    public void setReadTextView() {
        if (!TextUtils.isEmpty(AppConfig.getCapterId(mBid))) {
            mReadTextView.setText(String.format("续看%s", AppConfig.getCapterName(mBid)));
        }
    }

    /**
     * Unbinds once and nulls the unbinder so that a second call does nothing.
     */
    public void destory() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        mActivity = null;
        if (mCartoonListDialog != null) {
            mCartoonListDialog.destory();
            mCartoonListDialog = null;
        }
    }

    public void setOnOrderChangedListener(OnOrderChangedListener onOrderChangedListener) {
        this.onOrderChangedListener = onOrderChangedListener;
    }

    public int getCurrentOrder() {
        return currentOrder;
    }

    /**
     * Values for the chapter list sort order, read back through getCurrentOrder.
     */
    public static final int ORDER_ASC = 1;
    public static final int ORDER_DESC = 2;

    public interface OnOrderChangedListener {
        void change();
    }
}
