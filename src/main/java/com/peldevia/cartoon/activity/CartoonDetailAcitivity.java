/*
 * Shows one comic chapter as a vertical RecyclerView of images and lets the reader move between
 * chapters, buy locked ones and bookmark the book. Each load goes through sendHttp or
 * sendHttpForceBuy to sendHttp2, which calls NetWorkApi.readCartoon. On success it stores mData
 * and mCid, adjusts the cached gold balance and passes the response to initView, which fills the
 * adapter, starts image loading and shows or drops the recharge fragment. CartoonOverFragment
 * holds the settings overlay and the next/last buttons, DetailCapterFragment sits in a locked
 * drawer, and dispatchTouchEvent turns taps into overlay toggles or page scrolls. mData stays null
 * until the first load succeeds, and most handlers return early until then.
 */
package com.peldevia.cartoon.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qq.gdt.action.GDTAction;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.Constants;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.adapter.CartoonDetailAdapter;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.base.BaseHttpData;
import com.peldevia.cartoon.data.CartoonDetailData;
import com.peldevia.cartoon.data.CartoonReadAdvertisementData;
import com.peldevia.cartoon.data.eventbus.AddLoveEventBus;
import com.peldevia.cartoon.data.eventbus.BuyCapterByTicketEventBus;
import com.peldevia.cartoon.data.eventbus.BuyCapterEventBus;
import com.peldevia.cartoon.data.eventbus.ReadbookSelectCapterEventBus;
import com.peldevia.cartoon.fragment.CartoonDetailRechargeFragment;
import com.peldevia.cartoon.fragment.CartoonOverFragment;
import com.peldevia.cartoon.fragment.DetailCapterFragment;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.network.loading.DialogLoadingView;
import com.peldevia.cartoon.util.ActivityUtil;
import com.peldevia.cartoon.util.AppManager;
import com.peldevia.cartoon.util.AutoSizeTool;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.util.ToastUtil;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;
import com.peldevia.cartoon.util.tool.CountReadBookTimeUtil;
import com.peldevia.cartoon.util.tool.RecyclerViewLoadImageUtil;
import com.peldevia.cartoon.util.view.VerticalSpeedLinearLayoutManager;
import com.peldevia.cartoon.widget.dialog.CartoonDetailAdDialog;
import com.peldevia.cartoon.widget.dialog.CartoonDialog;

import java.util.ArrayList;

import me.jessyan.autosize.utils.ScreenUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CartoonDetailAcitivity extends BaseActivity {
    /**
     * onActivityResult reloads the current chapter only when a result with this request code comes
     * back as RESULT_OK.
     */
    public static final int REQUEST_CODE = 1;

    /**
     * Passed as the capter argument of readCartoon: "0" loads mCid itself, "1" the chapter before
     * it and "2" the one after it.
     */
    public static final String LAST_CAPTER = "1";
    public static final String NEXT_CAPTER = "2";
    public static final String CURRENT_CAPTER = "0";

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.capterFragmentContent)
    FrameLayout mCapterFragmentContent;

    @BindView(R.id.drawerLayout)
    DrawerLayout mDrawerLayout;

    /**
     * Screen height plus status bar height, used to split taps into thirds and to size the
     * tap-scroll step.
     */
    private int mScreenHeight;
    /**
     * Y position of the last ACTION_DOWN; on ACTION_UP a movement under 10 px counts as a tap.
     */
    private float mClickY = 0;
    private VerticalSpeedLinearLayoutManager mLayoutManager;

    /**
     * Distance for one tap-scroll, 70% of mScreenHeight; for example 2000 px gives 1400 px.
     */
    private int mScrollY;
    /**
     * RecyclerView scroll state captured at ACTION_DOWN; if it was SETTLING, the finger only
     * stopped a fling and the lift is not treated as a tap.
     */
    private int mScrollState = 0;
    private CartoonDetailAdapter mAdapter;
    private RecyclerViewLoadImageUtil mRecyclerViewLoadImageUtil;
    private View mFooterView;

    CartoonOverFragment mCartoonOverFragment;
    /**
     * Chapter id of the current request, overwritten with the server's id after each successful
     * load; mBid is the book id used as the AppConfig key.
     */
    String mCid;
    String mBid;
    private CartoonDetailRechargeFragment mRechargeFragment;
    CartoonDetailData mData;
    CountReadBookTimeUtil mCountReadBookTimeUtil;
    private CartoonDialog mCartoonDialog;
    CartoonDetailAdDialog mCartoonDetailAdDialog;

    private DetailCapterFragment mDetailCapterFragment;

    /**
     * Does nothing unless NormalUtil.checkLogin passes. The id, title and bid extras are read in
     * init, and the whole extras bundle also becomes the arguments of the overlay and recharge
     * fragments.
     */
    public static void languch(Activity activity, String id, String title, String bid) {
        if (!NormalUtil.checkLogin(activity)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("title", title);
        bundle.putString("bid", bid);
        NormalUtil.goActivity(activity, CartoonDetailAcitivity.class, bundle);
    }

    @SuppressLint("InflateParams")
    @Override
    public void init(Bundle savedInstanceState) {
        // Registration is needed for onUpdate to receive ReadbookSelectCapterEventBus; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);

        mCid = getIntent().getStringExtra("id");
        mBid = getIntent().getStringExtra("bid");

        mOutmosterRelativeLayout.setFitsSystemWindows(false);
        removeToolBar();
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mScreenHeight = ActivityUtil.getScreenHeight(mContext) + ScreenUtils.getStatusBarHeight();
        mScrollY = (int) (mScreenHeight * 0.7f);
        setStatusBarFullTransparent();
        setWhiteStatusBar();
        // The adapter starts empty; initView supplies the image list after each load.
        mAdapter = new CartoonDetailAdapter(null);
        mLayoutManager = new VerticalSpeedLinearLayoutManager(mContext);
        mLayoutManager.setSpeedRatio(1);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // The overlay fragment gets a weak reference back to this activity so its buttons can call
        // getLastCapter, getNextCapter and showCapterFragment.
        mCartoonOverFragment = new CartoonOverFragment();
        mCartoonOverFragment.setCartoonDetailAcitivityWeakReference(this);
        mCartoonOverFragment.setArguments(getIntent().getExtras());
        replaceFragment(R.id.overFrameLayout, mCartoonOverFragment);
        // The footer with the next-chapter button is inflated once and reused; initView removes it
        // and adds it again after each setNewData.
        mFooterView = LayoutInflater.from(mContext).inflate(R.layout.layout_read_detail_footer, null);
        mFooterView.findViewById(R.id.nextImageView).setOnClickListener(view -> {
            getNextCapter();
        });

        mCountReadBookTimeUtil = new CountReadBookTimeUtil();

        mRecyclerViewLoadImageUtil = new RecyclerViewLoadImageUtil(mActivity);
        // The first load shows no loading dialog; sendHttp2 shows the addExtraView overlay
        // instead.
        sendHttp(false, CURRENT_CAPTER);

        // After 1.5 s the chapter list is created, but only if this activity is still listed in
        // AppManager, the fragment doesn't exist yet and the first load has returned. If mData is
        // still null, showCapterFragment creates it later on demand.
        getHandler().postDelayed(() -> {
            if (!AppManager.getAppManager().checkActivity(CartoonDetailAcitivity.class) || mDetailCapterFragment != null) {
                return;
            }
            if (mData == null) {
                return;
            }
            mDetailCapterFragment = DetailCapterFragment.getInstance(mData.getBid(), mCid, mData.isVip_free());
            replaceFragment(R.id.capterFragmentContent, mDetailCapterFragment);
        }, 1500);
    }

    @Override
    public void setListener(Bundle savedInstanceState) {
        // Only the reload button inside a row is handled here; plain taps on rows are handled in
        // dispatchTouchEvent.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                if (view.getId() == R.id.reload) {
                    // The item's status is reset to 0 and the row is refreshed before that single
                    // image is requested again. The callbacks refresh it only while it is on
                    // screen.
                    MyGlideUrlData myGlideUrlData = mAdapter.getData().get(position);
                    myGlideUrlData.setStatus(0);
                    notifyItemSafely(position);
                    mRecyclerViewLoadImageUtil.start(myGlideUrlData, position, new RecyclerViewLoadImageUtil.OnCallbackListener() {
                        @Override
                        public void success(int position) {
                            notifyItemSafely(position);
                        }

                        @Override
                        public void fail(int position) {
                            notifyItemSafely(position);
                            ToastUtil.show("获取图片失败ToT");
                        }

                        @Override
                        public void err() {
                            ToastUtil.show("获取图片失败ToT");
                        }
                    });
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging or flinging hides the settings overlay, except when no chapter is
                // loaded, the chapter must be bought, or the list already sits at its bottom.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    if (mData == null) {
                        return;
                    }
                    if (mData.isNeed_buy()) {
                        return;
                    }
                    if (isSlideToBottom(recyclerView)) {
                        return;
                    }
                    mCartoonOverFragment.updateSettingView(false);
                }
            }

            // At the bottom when extent plus offset reaches the range; for example extent 1000,
            // offset 4000 and range 5000 gives true.
            boolean isSlideToBottom(RecyclerView recyclerView) {
                if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
                    return true;
                return false;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(ReadbookSelectCapterEventBus eventBus) {
        // Choosing a chapter in the drawer loads it with a loading dialog and closes the drawer.
        mCid = String.valueOf(eventBus.getCid());
        sendHttp(true, CURRENT_CAPTER);
        mDrawerLayout.closeDrawer(mCapterFragmentContent);
    }

    //强制购买
    public void sendHttpForceBuy(boolean isShowLoading, String capter) {
        sendHttp2(isShowLoading, capter, true);
    }

    public void sendHttp(boolean isShowLoading, String capter) {
        sendHttp2(isShowLoading, capter, false);
    }

    private void sendHttp2(boolean isShowLoading, String capter, boolean isForceBuy) {
        // The next/last buttons stay disabled while a request runs; initView or onFail enables
        // them again.
        mCartoonOverFragment.setNextLastLayoutEnable(false);
        if (!isShowLoading) {
            addExtraView();
        }
        // isForce is "1" when a forced purchase is asked for or AppConfig.isReadingDirectly()
        // returns 1, otherwise "0".
        String isForce = "0";
        if (isForceBuy) {
            isForce = "1";
        } else {
            if (AppConfig.isReadingDirectly() == 1) {
                //是否直接开始阅读
                isForce = "1";
            }
        }
        // A DialogLoadingView is passed only when isShowLoading is true. Otherwise the extra view
        // added above is removed in both callbacks before initView runs or the error is shown.
        send(isShowLoading ? new DialogLoadingView(mActivity) : null, NetWorkApi.getApi().readCartoon(mCid, capter, isForce), new NetworkUtil.OnNetworkResponseListener<CartoonDetailData>() {

            @Override
            public void onSuccess(CartoonDetailData data) {
                mData = data;
                if(mCartoonOverFragment != null){
                    // The rating view is told whether the user has already given a score above 0.
                    mCartoonOverFragment.updatePingfenView(mData.getMy_score()>0);
                }
                // After a "1" or "2" request, mCid now names the chapter actually shown, so the
                // next relative request starts from it.
                mCid = data.getId();
                if (Constants.isYingyongbao()) {
                    GDTAction.logAction("VIEW_CONTENT");
                }
                // The last read chapter id and title are stored per book under mBid.
                AppConfig.saveCapterId(mBid, data.getId());
                AppConfig.saveCapterTitle(mBid, data.getTitle());
                // The cached gold balance is reduced by what this chapter used and stored back
                // through getTwoPointnumberAuto; for example 10.5 minus 3 gives 7.5. parseFloat
                // throws if the stored gold isn't numeric.
                float gold = Float.parseFloat(AppConfig.getLoginData().getGold());
                float capterGold = data.getUse_gold();
                gold = gold - capterGold;

                AppConfig.getLoginData().setGold(NormalUtil.getTwoPointnumberAuto(gold));
                if (!isShowLoading) {
                    removeExtraView(() -> {
                        initView(data);
                    });
                } else {
                    initView(data);
                }
                // After each successful load, CountReadBookTimeUtil gets a callback that asks for
                // an ad. The dialog is shown only when the ad exists and has a non-empty title,
                // and failures are ignored.
                mCountReadBookTimeUtil.start(() -> {
                    sendWithoutLoading(NetWorkApi.getApi().getReadCartoonAdvertisement(), new NetworkUtil.OnNetworkResponseListener<CartoonReadAdvertisementData>() {
                        @Override
                        public void onSuccess(CartoonReadAdvertisementData data) {
                            //广告位
                            if (data.getAd() == null) {
                                return;
                            }
                            if (TextUtils.isEmpty(data.getAd().getTitle())) {
                                return;
                            }
                            mCartoonDetailAdDialog = new CartoonDetailAdDialog(mActivity);
                            mCartoonDetailAdDialog.show(data.getAd());
                        }

                        @Override
                        public void onFail(int errCode, String errStr) {
                        }
                    });
                });
            }

            @Override
            public void onFail(int errCode, String err) {
                if (!isShowLoading) {
                    removeExtraView(() -> {
                        ToastUtil.show(err);
                    });
                } else {
                    ToastUtil.show(err);
                }

                // On failure mData still holds the previous chapter, so only the buttons need
                // enabling again.
                mCartoonOverFragment.setNextLastLayoutEnable(true);
            }
        });
    }

    final void initView(CartoonDetailData data) {
        // A positive use_gold means gold was spent on this chapter. The id is parsed as an int for
        // BuyCapterEventBus, so a non-numeric id throws here.
        if (data.getUse_gold() > 0) {
            ToastUtil.show("购买成功");
            EventBus.getDefault().post(new BuyCapterEventBus(Integer.parseInt(data.getId())));
            if (mDetailCapterFragment != null) {
                mDetailCapterFragment.setCapterBuyed(data.getId());
            }
        }
        // The same marking happens when a trial ticket was used; the event also carries the
        // remaining ticket count.
        if (data.isUse_tyj()) {
            ToastUtil.showLong("已消耗一张体验券");
            EventBus.getDefault().post(new BuyCapterByTicketEventBus(Integer.parseInt(data.getId()),data.getLeft_tyj()));
            if (mDetailCapterFragment != null) {
                mDetailCapterFragment.setCapterBuyed(data.getId());
            }
        }
        if (mDetailCapterFragment != null) {
            mDetailCapterFragment.setCurrentCapter(data.getId());
        }
        // For a locked chapter any previous recharge fragment is removed and a new one is placed,
        // with the response added to the extras under "data" when extras exist.
        if (data.isNeed_buy()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (mRechargeFragment != null) {
                transaction.remove(mRechargeFragment);
                mRechargeFragment = null;
            }
            mRechargeFragment = new CartoonDetailRechargeFragment();
            mRechargeFragment.setCartoonDetailAcitivityWeakReference(this);
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                bundle.putParcelable("data", data);
            }
            mRechargeFragment.setArguments(bundle);
            transaction.replace(R.id.rechargeFrameLayout, mRechargeFragment);
            transaction.commitAllowingStateLoss();
        } else {
            // For an open chapter the recharge fragment is hidden and the field cleared, so the
            // touch and scroll handlers treat it as absent.
            if (mRechargeFragment != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.hide(mRechargeFragment);
                transaction.commitAllowingStateLoss();
                mRechargeFragment = null;
            }
        }
        mCartoonOverFragment.updateCollectionView(data.isIs_collection());
        // Each URL is wrapped in a new MyGlideUrlData. If the list is empty, the adapter keeps the
        // previous images and footer.
        data.setMyGlideUrlDataList(new ArrayList<MyGlideUrlData>());
        for (String url : data.getData()) {
            data.getMyGlideUrlDataList().add(new MyGlideUrlData(url));
        }
        if (!data.getMyGlideUrlDataList().isEmpty()) {
            mAdapter.setNewData(data.getMyGlideUrlDataList());
            //重新添加footer
            mAdapter.removeFooterView(mFooterView);
            mAdapter.addFooterView(mFooterView);
        }
        if (mRecyclerViewLoadImageUtil != null) {
            // cancle() is called before start() so the new list is the one being loaded.
            mRecyclerViewLoadImageUtil.cancle();
            mRecyclerViewLoadImageUtil.start(data.getMyGlideUrlDataList(), new RecyclerViewLoadImageUtil.OnCallbackListener() {
                @Override
                public void success(int position) {
                    notifyItemSafely(position);
                }

                @Override
                public void fail(int position) {
                    notifyItemSafely(position);
                }

                @Override
                public void err() {

                }
            });
        }
        // Every applied chapter starts at the top with its title set, the buttons enabled and the
        // settings overlay shown.
        mRecyclerView.scrollToPosition(0);
        mCartoonOverFragment.setTitleText(data.getTitle());
        mCartoonOverFragment.setNextLastLayoutEnable(true);
        mCartoonOverFragment.updateSettingView(true);
    }

    public void smoothScrollToTop() {
        mRecyclerView.smoothScrollToPosition(0);
    }

    public void getLastCapter() {
        sendHttp(true, LAST_CAPTER);
    }

    public void getNextCapter() {
        sendHttp(true, NEXT_CAPTER);
    }

    /**
     * Creates the chapter list on first use if the delayed post in init hasn't, then toggles the
     * drawer.
     */
    public void showCapterFragment() {
        if (mData == null) {
            return;
        }
        if (mDetailCapterFragment == null) {
            mDetailCapterFragment = DetailCapterFragment.getInstance(mData.getBid(), mCid, mData.isVip_free());
            replaceFragment(R.id.capterFragmentContent, mDetailCapterFragment);
        }
        if (mDrawerLayout.isDrawerOpen(mCapterFragmentContent)) {
            mDrawerLayout.closeDrawer(mCapterFragmentContent);
        } else {
            mDrawerLayout.openDrawer(mCapterFragmentContent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only when a chapter is loaded and the book isn't collected;
        // showAddLoveDialog then decides whether to ask or finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mData != null) {
                if (!mData.isIs_collection()) {
                    showAddLoveDialog();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showAddLoveDialog() {
        // The per-book flag lets the question appear once. It is cleared before the dialog shows,
        // and every answer or request result ends in finish().
        if (!AppConfig.getInstance().getIsNeedShowLoveDialog(mBid)) {
            finish();
            return;
        }
        AppConfig.getInstance().setIsNeedShowLoveDialog(mBid, false);
        if (mCartoonDialog == null) {
            mCartoonDialog = new CartoonDialog(mActivity);
        }
        mCartoonDialog.setTitleName("是否将该漫画加入书架？")
                .setDescName("放入后能第一时间看到更新提示哦~")
                .setSubmitName("是的")
                .setCancleName("不了")
                .setDialogSubmitListener(() -> {
                    send(NetWorkApi.getApi().addLove(mBid), new NetworkUtil.OnNetworkResponseListener<BaseHttpData>() {
                        @Override
                        public void onSuccess(BaseHttpData data) {
                            ToastUtil.show("加入书架成功");
                            finish();
                            EventBus.getDefault().post(new AddLoveEventBus(true));
                        }

                        @Override
                        public void onFail(int errCode, String err) {
                            ToastUtil.show(err);
                            finish();
                        }
                    });
                })
                .setDialogCancleListener(() -> {
                    finish();
                }).setCancelable(false)
                .show();
    }

    /**
     * Only rows inside the visible range are refreshed; off-screen rows rebind from their data
     * when scrolled in. When nothing is visible both bounds are -1, so every position returns
     * early.
     */
    public void notifyItemSafely(int position) {
        if (mLayoutManager == null || mAdapter == null) {
            return;
        }
        int start = mLayoutManager.findFirstVisibleItemPosition();
        int end = mLayoutManager.findLastVisibleItemPosition();
        if (position < start) {
            return;
        }
        if (position > end) {
            return;
        }
        mAdapter.notifyItemChanged(position);
    }

    public int getMyScore(){
        if(mData == null){
            // Returns -21000 while no chapter data is loaded, otherwise the score from the
            // response.
            return -21000;
        }
        return mData.getMy_score();
    }

    public void setMyScore(int myscore){
        if(mData != null){
            mData.setMy_score(myscore);
        }
    }

    @Override
    protected void onDestroy() {
        // Frees Glide's memory cache, stops the read timer and image loading, and dismisses the ad
        // dialog before the base class tears down.
        Glide.get(this).clearMemory();
        EventBus.getDefault().unregister(this);
        if (mCountReadBookTimeUtil != null) {
            mCountReadBookTimeUtil.destory();
            mCountReadBookTimeUtil = null;
        }
        if (mRecyclerViewLoadImageUtil != null) {
            mRecyclerViewLoadImageUtil.cancle();
            mRecyclerViewLoadImageUtil.clearBaseActivity();
            mRecyclerViewLoadImageUtil = null;
        }
        if (mCartoonDialog != null) {
            mCartoonDialog = null;
        }
        if (mCartoonDetailAdDialog != null) {
            mCartoonDetailAdDialog.dismiss();
            mCartoonDetailAdDialog = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                sendHttp(true, CURRENT_CAPTER);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The read-time counter is paused while the activity is in the background and resumed in
        // onResume.
        if (mCountReadBookTimeUtil != null) {
            mCountReadBookTimeUtil.setStop(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mCountReadBookTimeUtil != null) {
            mCountReadBookTimeUtil.setStop(false);
        }
    }

    /**
     * Taps are sorted here before the views see them. A lift in the bottom 113 dp hides a visible
     * overlay. An open drawer or a shown recharge fragment blocks everything else, and a visible
     * overlay is hidden. Only a finger moved under 10 px counts as a tap on the page.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mClickY = ev.getY();
                mScrollState = mRecyclerView.getScrollState();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if(mScrollState == RecyclerView.SCROLL_STATE_SETTLING){
                    //惯性滚动中，不处理点击
                    break;
                }
                final float clickY = ev.getY();
                if (clickY > ActivityUtil.getScreenHeight(mContext) - AutoSizeTool.dp2px(113) && mCartoonOverFragment.isShow()) {
                    mCartoonOverFragment.updateSettingView(false);
                } else if (mDrawerLayout.isDrawerOpen(mCapterFragmentContent) || (mRechargeFragment != null && mRechargeFragment.isShow())) {
                    break;
                } else if (mCartoonOverFragment.isShow()) {
                    mCartoonOverFragment.updateSettingView(false);
                } else if (Math.abs(clickY - mClickY) < 10) {
                    // The screen is split into thirds; for example, with mScreenHeight 1800 a tap
                    // above 600 is top, below 1200 is bottom, and anything else is middle.
                    boolean top = false, middle = false, bottom = false;
                    if (clickY < mScreenHeight / 3f) {
                        top = true;
                    }
                    if (clickY > mScreenHeight / 3f * 2) {
                        bottom = true;
                    }
                    if (!top && !bottom) {
                        middle = true;
                    }
                    // A middle tap toggles the overlay, but not before data exists or while the
                    // chapter must be bought.
                    if (middle) {
                        if (mData == null) {
                            break;
                        }
                        if (mData.isNeed_buy()) {
                            break;
                        }
                        mCartoonOverFragment.updateSettingView();
                    } else {
                        // A top or bottom tap hides the overlay and, 10 ms later, scrolls up or
                        // down by mScrollY; the null check covers a view gone by then.
                        if (mData != null && !mData.isNeed_buy()) {
                            mCartoonOverFragment.updateSettingView(false);
                        }
                        if (top) {
                            getHandler().postDelayed(() -> {
                                if (mRecyclerView == null) {
                                    return;
                                }
                                mRecyclerView.smoothScrollBy(0, -mScrollY, new DecelerateInterpolator());
                            }, 10);
                        } else {
                            getHandler().postDelayed(() -> {
                                if (mRecyclerView == null) {
                                    return;
                                }
                                mRecyclerView.smoothScrollBy(0, mScrollY, new DecelerateInterpolator());
                            }, 10);
                        }
                    }
                }
                break;
        }
        // Every event still goes to the base dispatch, so the list scrolls and row buttons get
        // clicks.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_cartoon_detail_acitivity;
    }
}
