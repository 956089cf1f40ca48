/*
 * Shows a comic's cover page. It loads the book's base info by id, binds it to a data-binding
 * layout and then pages in the chapter list 20 at a time through BaseRecyclerView. A scroll
 * listener slides the title, mShoucangLayout and tab row up toward the status bar while the rating
 * views fade out. EventBus subscribers, registered in init and unregistered in onDestroy, apply
 * purchases, collection, VIP level and score changes made elsewhere. mCartoonInfoData stays null
 * until the base-info request succeeds, and love, read and sort return early until then.
 */
package com.peldevia.cartoon.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.a26c.android.frame.widget.FakeBoldTextView;
import com.a26c.android.frame.widget.ListenerNestedScrollView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.recharge.RechargeVipActivity;
import com.peldevia.cartoon.adapter.CartoonCapterListAdapter;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.base.BaseHttpData;
import com.peldevia.cartoon.data.CartoonChapterListData;
import com.peldevia.cartoon.data.CartoonInfoData;
import com.peldevia.cartoon.data.ReportTypeData;
import com.peldevia.cartoon.data.eventbus.AddLoveEventBus;
import com.peldevia.cartoon.data.eventbus.BuyCapterByTicketEventBus;
import com.peldevia.cartoon.data.eventbus.BuyCapterEventBus;
import com.peldevia.cartoon.data.eventbus.GiveScoreToCartoonEventBus;
import com.peldevia.cartoon.data.eventbus.UserLevelChangedEventBus;
import com.peldevia.cartoon.databinding.ActivityCartoonCoverBinding;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.AutoSizeTool;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.util.ToastUtil;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;
import com.peldevia.cartoon.widget.dialog.CartoonDialog;
import com.peldevia.cartoon.widget.dialog.CartoonListDialog;
import com.peldevia.cartoon.widget.dialog.CustomScoreDialog;
import com.peldevia.cartoon.widget.dialog.ShareDialog;
import com.willy.ratingbar.ScaleRatingBar;

import me.jessyan.autosize.utils.ScreenUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CartoonCoverActivity extends BaseActivity {

    @BindView(R.id.backgroundImageView)
    ImageView mBackgroundImageView;
    @BindView(R.id.backImageView)
    ImageView mBackImageView;
    @BindView(R.id.shareImageView)
    ImageView mShareImageView;
    @BindView(R.id.tousuImageView)
    ImageView mTousuImageView;
    @BindView(R.id.nestScrollView)
    ListenerNestedScrollView mNestScrollView;

    @BindView(R.id.shoucangLayout)
    LinearLayout mShoucangLayout;
    @BindView(R.id.baseRecyclerView)
    BaseRecyclerView<CartoonChapterListData.Bean> mBaseRecyclerView;

    /**
     * Null until getCartoonBaseInfo succeeds; the same object is handed to mBind.setData, and
     * later handlers change the page state through its setters.
     */
    CartoonInfoData mCartoonInfoData;
    /**
     * Book id read from the "id" extra; used as the key for the AppConfig last-read chapter
     * lookups and in every request on this page.
     */
    String mBid;

    private ActivityCartoonCoverBinding mBind;

    //漫画名字
    @BindView(R.id.titleTextView)
    FakeBoldTextView mTitleTextView;
    //标签
    @BindView(R.id.tagTextView)
    TextView mTagTextView;
    //需要移动的tab
    @BindView(R.id.tabLayout)
    LinearLayout mTabLayout;

    @BindView(R.id.ratingTextView)
    TextView mRatingTextView;
    @BindView(R.id.ratingBar)
    ScaleRatingBar mRatingBar;
    @BindView(R.id.scoreTextView)
    TextView mScoreTextView;
    //章节列表
    CartoonCapterListAdapter mCartoonCapterAdapter;
    // 状态栏高度
    private int mStatusBarHeight;
    /**
     * Pixel values converted once in init. 123, 153 and 225 are the starting top margins of the
     * title, mShoucangLayout and the tab row, which the scroll listener reduces by the scroll
     * offset.
     */
    private int dp123, dp225, dp153, dp15, dp6, dp39;
    /**
     * These three cached params objects are mutated on every scroll event and passed back through
     * setLayoutParams so the views lay out again.
     */
    private ViewGroup.MarginLayoutParams mTitleTextViewLayoutParams;
    private ViewGroup.MarginLayoutParams mShoucangLayoutLayoutParams;
    private ViewGroup.MarginLayoutParams mTabLayoutLayoutParams;
    @BindView(R.id.goVipActivityTextView)
    TextView mGoVipActivityTextView;


    private CustomScoreDialog mCustomScoreDialog;

    /**
     * The bid is stored under "id", which is the key init reads back with getStringExtra.
     */
    public static void launch(Activity from, String bid) {
        Bundle extras = new Bundle();
        extras.putString("id", bid);
        NormalUtil.goActivity(from, CartoonCoverActivity.class, extras);
    }

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_cartoon_cover;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Must stay paired with the unregister in onDestroy, or the bus keeps a reference to the
        // finished activity.
        EventBus.getDefault().register(this);
        setStatusBarFullTransparent();
        removeToolBar();
        // The content is drawn under the transparent status bar, so the three top icons are passed
        // to setBelowStatusBarMargin below.
        mOutmosterRelativeLayout.setFitsSystemWindows(false);
        mBid = getIntent().getStringExtra("id");
        mStatusBarHeight = ScreenUtils.getStatusBarHeight();
        dp123 = AutoSizeTool.dp2px(123);
        dp225 = AutoSizeTool.dp2px(225);
        dp153 = AutoSizeTool.dp2px(153);
        dp15 = AutoSizeTool.dp2px(15);
        dp6 = AutoSizeTool.dp2px(6);
        dp39 = AutoSizeTool.dp2px(39);
        // These casts assume the parents supply MarginLayoutParams; any other params type throws
        // ClassCastException here.
        mTitleTextViewLayoutParams = (ViewGroup.MarginLayoutParams) mTitleTextView.getLayoutParams();
        mShoucangLayoutLayoutParams = (ViewGroup.MarginLayoutParams) mShoucangLayout.getLayoutParams();
        mTabLayoutLayoutParams = (ViewGroup.MarginLayoutParams) mTabLayout.getLayoutParams();
        setBelowStatusBarMargin(mBackImageView);
        setBelowStatusBarMargin(mShareImageView);
        setBelowStatusBarMargin(mTousuImageView);
        //去了解详情的下划线
        SpannableString content = new SpannableString("去了解详情>");
        // The underline spans the whole string, from 0 to its length.
        content.setSpan(new UnderlineSpan(), 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mGoVipActivityTextView.setText(content);

        // Paired with showViewStub in onSuccess; on failure only a toast is shown and showViewStub
        // is never called.
        hideViewStub();
        mActivity.send(NetWorkApi.getApi().getCartoonBaseInfo(mBid), new NetworkUtil.OnNetworkResponseListener<CartoonInfoData>() {
            @Override
            public void onSuccess(CartoonInfoData data) {
                showViewStub();
                mCartoonInfoData = data;
                // Runs after mCartoonInfoData is assigned, because setVipHintString returns early
                // while it is null.
                setVipHintString();
                mCartoonInfoData.setLastReadTitle(AppConfig.getCapterTitle(mBid));
                // Starts on position 1; detailLayout later sets 0 and capterLayout sets 1.
                mCartoonInfoData.setPosition(1);
                mBackgroundImageView.setDrawingCacheEnabled(true);
                // The binding exists only after data arrives, which is why
                // onUpdate(UserLevelChangedEventBus) and onDestroy check mBind for null.
                mBind = ActivityCartoonCoverBinding.bind(mInflateView);
                mBind.setData(data);
                mBind.setNeedShowShare(AppConfig.needShowShare());
                // The chapter list is set up only now, since the adapter needs data.isVip() and
                // loadData reads the sort order from mCartoonInfoData.
                sendHttpToGetCapter(data);
            }

            @Override
            public void onFail(int errCode, String errStr) {
                ToastUtil.show(errStr);
            }
        });
    }

    @Override
    public void setListener(Bundle savedInstanceState) {
        // A chapter that is isTyj and not yet bought asks for confirmation before opening. Other
        // chapters open at once.
        mBaseRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                CartoonChapterListData.Bean bean = mCartoonCapterAdapter.getData().get(position);
                if (bean.isTyj() && !bean.isBuyed()) {
                    // The dialog is created lazily once and reused. Its submit listener is set
                    // again on each click so it opens the chapter that was just tapped.
                    if (mPayCartoonDialog == null) {
                        mPayCartoonDialog = new CartoonDialog(mActivity);
                    }
                    mPayCartoonDialog.setTitleName("温馨提示")
                            .setDescName("阅读该章节将消耗一张体验券")
                            .setDialogSubmitListener(() -> CartoonDetailAcitivity.languch(mActivity, String.valueOf(bean.getId()), bean.getTitle(), mBid))
                            .show();
                } else {
                    CartoonDetailAcitivity.languch(mActivity, String.valueOf(bean.getId()), bean.getTitle(), mBid);
                }
            }
        });

        // Worked example with status bar 60px, dp123 = 369, dp6 = 18 and dp15 = 45. At y = 0, top
        // = 369 and bili = 1, so leftMargin = 45 and the views are fully opaque. At y = 300, top =
        // 69 is clamped to 78, bili = 18/309 ≈ 0.058 and leftMargin ≈ 45 + 0.94 × 70 ≈ 110.
        // Because of the clamp, bili never drops below dp6/(dp123 − status bar).
        mNestScrollView.setOnScrollListener((x, y) -> {

            // ----------------------------TitleTextView----------------------------
            int top = dp123 - y;
            if (top < mStatusBarHeight + dp6) {
                top = mStatusBarHeight + dp6;
            }
            mTitleTextViewLayoutParams.topMargin = top;
            float bili = (mTitleTextViewLayoutParams.topMargin - mStatusBarHeight)
                    / (float) (dp123 - mStatusBarHeight);
            // The 70 is added as raw pixels, not run through dp2px, so the sideways shift does not
            // scale with density the way the dp values do.
            mTitleTextViewLayoutParams.leftMargin = (int) (dp15 + (1 - bili) * 70);
            mTitleTextView.setLayoutParams(mTitleTextViewLayoutParams);

            // ----------------------------tagTextView----------------------------
            mTagTextView.setAlpha(bili);
            // ----------------------------RatingBar----------------------------
            mRatingBar.setAlpha(bili);
            // ----------------------------ratingTextView----------------------------
            mRatingTextView.setAlpha(bili);
            // ----------------------------scoreTextView----------------------------
            mScoreTextView.setAlpha(bili);
            // ----------------------------shoucangLayout----------------------------
            int topShoucang = dp153 - y;
            if (topShoucang < mStatusBarHeight + dp6) {
                topShoucang = mStatusBarHeight + dp6;
            }
            mShoucangLayoutLayoutParams.topMargin = topShoucang;
            mShoucangLayout.setLayoutParams(mShoucangLayoutLayoutParams);
            int topTab = dp225 - y;
            // The tab row's floor is dp39 lower, so it comes to rest below the title row instead
            // of on top of it.
            if (topTab < mStatusBarHeight + dp6 + dp39) {
                topTab = mStatusBarHeight + dp6 + dp39;
            }
            mTabLayoutLayoutParams.topMargin = topTab;
            mTabLayout.setLayoutParams(mTabLayoutLayoutParams);
        });
    }

    @OnClick({R.id.backImageView, R.id.shoucangLayout, R.id.startReadTextView
            , R.id.shareImageView, R.id.scoreTextView, R.id.detailLayout
            , R.id.capterLayout, R.id.sortLayout, R.id.tousuImageView, R.id.goVipActivityTextView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backImageView:
                finish();
                break;
            case R.id.shoucangLayout:
                love();
                break;
            case R.id.startReadTextView:
                read();
                break;
            case R.id.shareImageView:
                share();
                break;
            case R.id.scoreTextView:
                score();
                break;
            case R.id.detailLayout:
                // Returns the scroll to the top, which also resets the animated views through the
                // scroll listener, and marks position 0.
                mNestScrollView.scrollTo(0, 0);
                mCartoonInfoData.setPosition(0);
                break;
            case R.id.capterLayout:
                mCartoonInfoData.setPosition(1);
                break;
            case R.id.sortLayout:
                // Sorting is skipped before data loads, during a refresh already in progress, or
                // before mBaseRecyclerView.init has set an adapter.
                if (mCartoonInfoData == null) return;
                if (mBaseRecyclerView.getRefreshLayout().getState().isOpening) return;
                if (mBaseRecyclerView.getAdapter() == null) return;
                // Toggles the order: 1 becomes 2, and 2 or any other value becomes 1.
                mCartoonInfoData.setCurrentOrderDesc(mCartoonInfoData.getCurrentOrderDesc() == 1 ? 2 : 1);
                // Resets to page 1 in refresh mode before autoRefresh, so the next loadData call
                // replaces the list using the new order.
                mBaseRecyclerView.setPageIndex(1);
                mBaseRecyclerView.setStatus(BaseRecyclerView.STATUS_REFRESH);
                mBaseRecyclerView.getRefreshLayout().autoRefresh(0, 0, 0);
                break;
            case R.id.tousuImageView:
                report();
                break;
            case R.id.goVipActivityTextView:
                goActivity(RechargeVipActivity.class);
                break;
        }
    }

    private void sendHttpToGetCapter(CartoonInfoData data) {
        //章节列表
        mCartoonCapterAdapter = new CartoonCapterListAdapter(null);
        mCartoonCapterAdapter.setVipFreeBook(data.isVip());
        mBaseRecyclerView.init(mCartoonCapterAdapter, new BaseRecyclerView.NetworkHandle() {
            @Override
            public void init(BaseRecyclerView baseRecyclerView) {
                // The page size 20 must match the "20" literal sent in getChapterById; changing
                // one without the other breaks paging.
                baseRecyclerView.setPageSize(20);
                baseRecyclerView.setNeedShowNodataView(true);
                baseRecyclerView.removeDivider();
            }

            @Override
            public void loadData(boolean isRefresh, String page) {
                // The page string comes from BaseRecyclerView, and the order is read fresh on
                // every call, so a sort toggle takes effect on the next load.
                sendWithoutLoading(NetWorkApi.getApi().getChapterById(mBid, page, "20", mCartoonInfoData.getCurrentOrderDesc()), new NetworkUtil.OnNetworkResponseListener<CartoonChapterListData>() {
                    @Override
                    public void onSuccess(CartoonChapterListData data) {
                        // Each bean gets its Glide URL wrapper and a struck-through price label
                        // before the page reaches the adapter; a price of 5 gives "5金币" with a
                        // strike through it.
                        for (CartoonChapterListData.Bean bean : data.getData()) {
                            bean.setMyGlideUrlData(new MyGlideUrlData(bean.getCover()));
                            SpannableString ss = new SpannableString(bean.getPrice() + "金币");
                            ss.setSpan(new StrikethroughSpan(), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            bean.setSs(ss);
                        }
                        mBaseRecyclerView.onLoadDataComplete(data.getData());
                        // Read after onLoadDataComplete. It grows linearly with the adapter's item
                        // count: 20 items give 20/40 × 5.5 × 1.5 = 4.125, 40 give 8.25 and 0 give
                        // 0. The result is used as the refresh header's maximum drag rate.
                        float bili = ((float) mCartoonCapterAdapter.getData().size() / 40 * 5.5f * 1.5f);
                        mBaseRecyclerView.getRefreshLayout().setHeaderMaxDragRate(bili);
                    }

                    @Override
                    public void onFail(int errCode, String errStr) {
                        mBaseRecyclerView.onLoadDataCompleteErr(errStr);
                    }
                });
            }
        });
    }

    /*
     *事件总线
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(BuyCapterEventBus data) {
        // Linear search by chapter id that stops at the first match; an id not among the loaded
        // pages changes nothing.
        for (CartoonChapterListData.Bean bean : mCartoonCapterAdapter.getData()) {
            if (bean.getId() == data.getId()) {
                bean.setBuyed(true);
                int position = mCartoonCapterAdapter.getData().indexOf(bean);
                // Adds the header count because adapter positions include header views ahead of
                // the data items.
                mCartoonCapterAdapter.notifyItemChanged(position + mCartoonCapterAdapter.getHeaderLayoutCount());
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(AddLoveEventBus data) {
        // Takes the collection flag from the event instead of toggling it, so repeated events give
        // the same state.
        mCartoonInfoData.setCollection(data.isCollection());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateTicket(BuyCapterByTicketEventBus data) {
        for (CartoonChapterListData.Bean bean : mCartoonCapterAdapter.getData()) {
            if (bean.getId() == data.getId()) {
                // A chapter bought with a ticket is marked bought and loses its isTyj flag, so the
                // click handler no longer shows the ticket confirmation for it.
                bean.setBuyed(true);
                bean.setTyj(false);
                int position = mCartoonCapterAdapter.getData().indexOf(bean);
                mCartoonCapterAdapter.notifyItemChanged(position + mCartoonCapterAdapter.getHeaderLayoutCount());
                break;
            }
        }
        // With no tickets left, every loaded chapter loses isTyj and the whole list is redrawn,
        // because the change can touch any row.
        if (data.getLeftTicketCount() == 0) {
            //遍历设置没有体验卷
            for (CartoonChapterListData.Bean bean : mCartoonCapterAdapter.getData()) {
                bean.setTyj(false);
            }
            mCartoonCapterAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(UserLevelChangedEventBus data) {
        // Rebuilds the VIP hint, passes the new VIP state to the adapter and redraws every row.
        // This event is also posted by this activity after a successful report.
        setVipHintString();
        mCartoonCapterAdapter.setUserIsVIP(AppConfig.isRechargeVip());
        mCartoonCapterAdapter.notifyDataSetChanged();
        if (mBind != null) {
            mBind.setNeedShowShare(AppConfig.needShowShare());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(GiveScoreToCartoonEventBus data) {
        if (data == null) return;
        // Applies only when the event's book id equals this page's book id.
        if (mCartoonInfoData.getId() == data.getBid()) {
            mCartoonInfoData.setMy_score(data.getMyScore());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Updates the last-read title only when a chapter id is saved for this book, for example
        // after coming back from the reader.
        if (mCartoonInfoData != null && !TextUtils.isEmpty(AppConfig.getCapterId(mBid))) {
            mCartoonInfoData.setLastReadTitle(AppConfig.getCapterTitle(mBid));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the bus, unbinds the layout and releases the report dialog; the other
        // two dialogs are only dereferenced.
        EventBus.getDefault().unregister(this);
        if (mBind != null) {
            mBind.unbind();
        }
        if (mCartoonReportListDialog != null) {
            mCartoonReportListDialog.destory();
            mCartoonReportListDialog = null;
        }
        if (mCustomScoreDialog != null) {
            mCustomScoreDialog = null;
        }
        if (mPayCartoonDialog != null) {
            mPayCartoonDialog = null;
        }
    }

    /*
     * 收藏
     */
    private void love() {
        if (mCartoonInfoData == null) return;
        // The layout stays disabled until addLoveListener re-enables it in both onSuccess and
        // onFail, which blocks double taps while the request runs.
        mShoucangLayout.setEnabled(false);
        // The current flag picks the request: a collected book is removed and any other book is
        // added.
        if (mCartoonInfoData.isCollection()) {
            sendWithMasking(NetWorkApi.getApi().deleteLove(String.valueOf(mCartoonInfoData.getId())), addLoveListener);
        } else {
            sendWithMasking(NetWorkApi.getApi().addLove(String.valueOf(mCartoonInfoData.getId())), addLoveListener);
        }
    }

    //收藏的监听
    private NetworkUtil.OnNetworkResponseListener<BaseHttpData> addLoveListener = new NetworkUtil.OnNetworkResponseListener<BaseHttpData>() {
        @Override
        public void onSuccess(BaseHttpData data) {
            if (mCartoonInfoData != null) {
                // On success the local flag is flipped rather than read from the response, and the
                // toast follows the new state.
                mCartoonInfoData.setCollection(!mCartoonInfoData.isCollection());
                if (mCartoonInfoData.isCollection()) {
                    ToastUtil.show("已加入成功");
                } else {
                    ToastUtil.show("已取消加入");
                }
            }
            mShoucangLayout.setEnabled(true);
        }

        @Override
        public void onFail(int errCode, String errStr) {
            ToastUtil.show(errStr);
            mShoucangLayout.setEnabled(true);
        }
    };

    /*
     *  开始阅读 或者 继续阅读
     */
    private void read() {
        // The login check comes first, then the data check. A chapter saved for this book resumes
        // with its saved id and title; otherwise the first chapter opens with the book title.
        if (!NormalUtil.checkLogin(mActivity)) {
            return;
        }
        if (mCartoonInfoData == null) return;
        if (!TextUtils.isEmpty(AppConfig.getCapterId(mBid))) {
            CartoonDetailAcitivity.languch(mActivity, AppConfig.getCapterId(mBid), AppConfig.getCapterTitle(mBid), String.valueOf(mBid));
        } else {
            CartoonDetailAcitivity.languch(mActivity, String.valueOf(mCartoonInfoData.getFirst_chapter()), mCartoonInfoData.getTitle(), String.valueOf(mBid));
        }
    }

    /*
     * 评分
     */
    private void score() {
        // A new dialog is built on each tap, seeded with the user's current score; a successful
        // submit writes the new score back locally.
        mCustomScoreDialog = new CustomScoreDialog(mActivity, mCartoonInfoData.getMy_score());
        mCustomScoreDialog.setOnSubmitListener((score) -> mActivity.sendWithMasking(NetWorkApi.getApi().giveScoreToCartoon(mCartoonInfoData.getId(), score), new NetworkUtil.OnNetworkResponseListener<BaseHttpData>() {
            @Override
            public void onSuccess(BaseHttpData data) {
                mCartoonInfoData.setMy_score(score);
                ToastUtil.show("评分成功");
            }

            @Override
            public void onFail(int errCode, String errStr) {
                ToastUtil.show(errStr);
            }
        }));
        mCustomScoreDialog.show();
    }

    /*
     * 分享
     */
    private void share() {
        new ShareDialog(mActivity).show();
    }

    /*
     * 举报
     */
    CartoonListDialog mCartoonReportListDialog;
    CartoonDialog mPayCartoonDialog;

    private void report() {
        // The report types are fetched on every tap, but the dialog and its type list are built
        // only on the first success; later taps reuse that first list.
        mActivity.sendWithMasking(NetWorkApi.getApi().getReportType(), new NetworkUtil.OnNetworkResponseListener<ReportTypeData>() {
            @Override
            public void onSuccess(ReportTypeData data) {
                if (mCartoonReportListDialog == null) {
                    mCartoonReportListDialog = new CartoonListDialog(mActivity).setTitleName("请选择举报类型").setCancleName("放弃")
                            .setDialogSubmitListener((id, content) -> mActivity.sendWithMasking
                                    (NetWorkApi.getApi().reportMessage(String.valueOf(mCartoonInfoData.getId()), id), new NetworkUtil.OnNetworkResponseListener<BaseHttpData>() {
                                        @Override
                                        public void onSuccess(BaseHttpData data) {
                                            ToastUtil.show("举报成功");
                                            //更新用户等级
                                            NormalUtil.updateUserLevel(mActivity, new NormalUtil.OnUpdateUserInfoSuccessListener() {
                                                @Override
                                                public void success() {
                                                    EventBus.getDefault().post(new UserLevelChangedEventBus());
                                                }

                                                @Override
                                                public void fail(String msg) {
                                                }
                                            });
                                        }

                                        @Override
                                        public void onFail(int errCode, String errStr) {
                                            ToastUtil.show(errStr);
                                        }
                                    })).setSubmitName("举报");
                    for (ReportTypeData.ItemsBean bean : data.getItems()) {
                        mCartoonReportListDialog.addData(bean.getId(), bean.getTitle());
                    }
                }
                mCartoonReportListDialog.show();
            }

            @Override
            public void onFail(int errCode, String errStr) {
                ToastUtil.show(errStr);
            }
        });
    }

    /**
     * If the app-wide VIP feature is off, the hint is cleared. Recharged VIPs get vipHint and
     * everyone else gets noVipHint, each worded for a free or a discounted book.
     */
    private void setVipHintString() {
        if (mCartoonInfoData == null) return;
        if (!AppConfig.isBaseInfoDataVip()) {
            mCartoonInfoData.setVipHint("");
            return;
        }
        if (AppConfig.isRechargeVip()) {
            //充值的vip
            if (mCartoonInfoData.isVip()) {
                mCartoonInfoData.setVipHint("您是会员，可免费看");
            } else {
                // The discount is vip_discount times 10 before formatting, so 0.85 becomes 8.5 and
                // appears as that many 折.
                mCartoonInfoData.setVipHint("您是会员，可" + NormalUtil.getOnePointnumberAuto(AppConfig.getBaseInfoData().getVip_discount() * 10) + "折看");
            }
        } else {
            if (mCartoonInfoData.isVip()) {
                mCartoonInfoData.setNoVipHint("本作品VIP会员免费看，去开通会员~");
            } else {
                mCartoonInfoData.setNoVipHint("本作品VIP会员" + NormalUtil.getOnePointnumberAuto(AppConfig.getBaseInfoData().getVip_discount() * 10) + "折优惠，去开通会员~");
            }
        }
    }
}
