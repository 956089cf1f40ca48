/*
 * Shows one cartoon's cover page: a header view with the book info above a paged chapter list,
 * under a title bar that fades in as the list scrolls. init first fetches the book info by the id
 * that launch passed in. Only when that succeeds does it set up the list and load chapter page 1;
 * after that, sendHttp serves every later page and every order change. EventBus handlers update
 * mCartoonInfoData, the adapter's rows and the header when a chapter is bought, a ticket is used,
 * the user level changes or a share succeeds. The registration made in init is undone in
 * onDestroy.
 */
package com.peldevia.cartoon.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.util.DialogFactory;
import com.a26c.android.frame.widget.BaseRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.adapter.CartoonCapterListAdapter;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.data.CartoonChapterListData;
import com.peldevia.cartoon.data.CartoonInfoData;
import com.peldevia.cartoon.data.ShareRewardData;
import com.peldevia.cartoon.data.eventbus.AddLoveEventBus;
import com.peldevia.cartoon.data.eventbus.BuyCapterByTicketEventBus;
import com.peldevia.cartoon.data.eventbus.BuyCapterEventBus;
import com.peldevia.cartoon.data.eventbus.ShareSuccessEventBus;
import com.peldevia.cartoon.data.eventbus.UserLevelChangedEventBus;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.network.loading.DialogLoadingView;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.util.ToastUtil;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;
import com.peldevia.cartoon.widget.custom.CustomCartoonCoverHeaderView;
import com.peldevia.cartoon.widget.dialog.CartoonDialog;
import com.peldevia.cartoon.wxapi.QQHandle;
import com.tencent.tauth.Tencent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CartoonCoverAcitivity extends BaseActivity {

    @BindView(R.id.baseRecyclerView)
    BaseRecyclerView mBaseRecyclerView;
    @BindView(R.id.backImageView)
    ImageView mBackImageView;
    @BindView(R.id.titleTextView)
    TextView mTitleTextView;
    @BindView(R.id.titleLayout)
    LinearLayout mTitleLayout;
    private CartoonCapterListAdapter mCartoonCapterAdapter;
    /**
     * Stays null until the info request succeeds; sendHttp and the level-change handler read its
     * VIP flag.
     */
    private CartoonInfoData mCartoonInfoData;
    /**
     * Created in init and set to null in onDestroy, so later callers check it for null.
     */
    public CustomCartoonCoverHeaderView mCustomCoverHeaderView;
    private String mBid;
    /**
     * Running sum of every dy the scroll listener sees, used as the list's scroll offset for the
     * title fade.
     */
    private int mTotalY = 0;
    /**
     * Created on the first click on an unbought ticket chapter and reused for later clicks.
     */
    private CartoonDialog mCartoonDialog;

    /**
     * Stores the book id under "id", the key that init reads back from the intent.
     */
    public static void launch(Activity activity, String bid) {
        Bundle bundle = new Bundle();
        bundle.putString("id", bid);
        NormalUtil.goActivity(activity, CartoonCoverAcitivity.class, bundle);
    }

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_cartoon_cover;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        setStatusBarFullTransparent();

        removeToolBar();
        mOutmosterRelativeLayout.setFitsSystemWindows(false);

        mBid = getIntent().getStringExtra("id");

        setBelowStatusBarMargin(mBackImageView);

        setBelowStatusBarPadding(mTitleLayout);

        // The content stays hidden until the info request succeeds and calls showViewStub; if the
        // request fails it stays hidden and only a toast is shown.
        hideViewStub();

        // Starts with no data; chapter pages arrive through mBaseRecyclerView.onLoadDataComplete.
        mCartoonCapterAdapter = new CartoonCapterListAdapter(null);
        mCustomCoverHeaderView = new CustomCartoonCoverHeaderView(this,mBid);
        //本方法会进行网络请求，获取动漫信息
        mActivity.send(NetWorkApi.getApi().getCartoonBaseInfo(mBid), new NetworkUtil.OnNetworkResponseListener<CartoonInfoData>() {
            @Override
            public void onSuccess(CartoonInfoData cartoonInfoData) {
                mCartoonInfoData = cartoonInfoData;

                showViewStub();  //显示

                mCustomCoverHeaderView.initView(cartoonInfoData);

                // The VIP flag reaches the adapter before any chapter row is loaded.
                mCartoonCapterAdapter.setVipFreeBook(cartoonInfoData.isVip());

                mTitleTextView.setText(cartoonInfoData.getTitle());

                // The list is set up only here, after the info arrives, because sendHttp reads
                // mCartoonInfoData.
                mBaseRecyclerView.init(mCartoonCapterAdapter, new BaseRecyclerView.NetworkHandle() {
                    @Override
                    public void init(BaseRecyclerView baseRecyclerView) {
                        // Page size 20 matches the "20" sent as the page size in sendHttp.
                        baseRecyclerView.setPageSize(20);
                        baseRecyclerView.setNeedShowNodataView(false);
                        baseRecyclerView.removeDivider();
                        // The automatic first load is off; the explicit sendHttp(false, "1") below
                        // loads page 1 instead.
                        baseRecyclerView.setNeedLoadDataAtOnce(false);

                        // Clearing the headers first keeps the header view from being added twice
                        // if this init runs again.
                        mCartoonCapterAdapter.removeAllHeaderView();
                        mCartoonCapterAdapter.addHeaderView(mCustomCoverHeaderView);

                        mBaseRecyclerView.finishLoadData();
                    }

                    @Override
                    public void loadData(boolean isRefresh, final String page) {
                        // isRefresh is ignored: the page string from the list goes straight to
                        // sendHttp, with no dialog.
                        sendHttp(false, page);
                    }
                });


                sendHttp(false, "1");
            }

            @Override
            public void onFail(int code, String message) {
                ToastUtil.show(message);
            }
        });


    }

    /**
     * Requests one page of chapters for mBid in the header's current order and hands the result to
     * mBaseRecyclerView. needDialog is true only for order changes, where a DialogLoadingView
     * shows during the request; otherwise a null view is passed.
     */
    private void sendHttp(boolean needDialog, final String pageIndex) {
        int orderType = mCustomCoverHeaderView.getCurrentOrder();

        DialogLoadingView loadingView = null;
        if (needDialog) {
            loadingView = new DialogLoadingView(mActivity);
        }

        send(loadingView, NetWorkApi.getApi().getChapterById(mBid, pageIndex, "20",orderType), new NetworkUtil.OnNetworkResponseListener<CartoonChapterListData>() {
            @Override
            public void onSuccess(CartoonChapterListData cartoonChapterListData) {
                // Each chapter's cover URL is wrapped in MyGlideUrlData before the rows are shown.
                for (CartoonChapterListData.Bean bean : cartoonChapterListData.getData()) {
                    bean.setMyGlideUrlData(new MyGlideUrlData(bean.getCover()));
                }
                // For a VIP book, when AppConfig.isRechargeVip is true, every chapter shows with
                // price 0 and no ticket flag. The level-change handler applies the same rule to
                // rows that are already loaded.
                if (mCartoonInfoData.isVip() && AppConfig.isRechargeVip()) {
                    for (CartoonChapterListData.Bean bean : cartoonChapterListData.getData()) {
                        bean.setPrice(0);
                        bean.setTyj(false);
                    }
                }
                mBaseRecyclerView.onLoadDataComplete(cartoonChapterListData.getData());
            }

            @Override
            public void onFail(int code, String message) {
                // A failed page goes back to the list as an error that carries the server message.
                mBaseRecyclerView.onLoadDataCompleteErr(message);
            }
        });
    }

    @Override
    public void setListener(Bundle savedInstanceState) {
        // setListener uses mBaseRecyclerView and mCustomCoverHeaderView, so init must have run
        // first.
        mBaseRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                final CartoonChapterListData.Bean bean = mCartoonCapterAdapter.getData().get(position);
                // A ticket chapter that has not been bought asks for confirmation first, since the
                // dialog says opening it spends a ticket; every other chapter opens at once.
                if (bean.isTyj() && !bean.isBuyed()) {
                    if (mCartoonDialog == null) {
                        mCartoonDialog = new CartoonDialog(mActivity);
                    }

                    mCartoonDialog.setTitleName("温馨提示")
                            .setDescName("阅读该章节将消耗一张体验券")
                            .setDialogSubmitListener(new CartoonDialog.OnDialogSubmitListener() {
                                @Override
                                public void submit() {
                                    CartoonDetailAcitivity.languch(mActivity, String.valueOf(bean.getId()), bean.getTitle(), mBid);
                                }
                            })
                            .show();

                } else {
                    CartoonDetailAcitivity.languch(mActivity, String.valueOf(bean.getId()), bean.getTitle(), mBid);
                }

            }
        });

        // On an order change the list goes back to page 1 in refresh state with more data allowed,
        // then page 1 is fetched with a loading dialog so rows in the new order replace the old
        // ones.
        mCustomCoverHeaderView.setOnOrderChangedListener(new CustomCartoonCoverHeaderView.OnOrderChangedListener() {
            @Override
            public void change() {
                mBaseRecyclerView.setPageIndex(1);
                mBaseRecyclerView.setStatus(BaseRecyclerView.STATUS_REFRESH);
                mBaseRecyclerView.getRefreshLayout().setNoMoreData(false);
                sendHttp(true, "1");
            }
        });

        //列表滑动事件，标题栏随滑动距离渐显
        mBaseRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //先上滚动距离，因为要累加
                mTotalY += dy;

                int minHei = getResources().getDimensionPixelOffset(R.dimen.dp80);
                int maxHei = getResources().getDimensionPixelOffset(R.dimen.dp160);

                // Suppose minHei is 80 and maxHei is 160. Then an mTotalY of 80 or less gives 0,
                // an mTotalY of 160 gives 0.5 and alpha 127, and from 240 on the bar is fully
                // opaque. The clamp keeps the factor between 0 and 1, so argb always gets an alpha
                // from 0 to 255.
                float factor = (mTotalY - minHei) * 1f / maxHei;

                if (factor >= 1f) {
                    factor = 1f;
                } else if (factor <= 0f) {
                    factor = 0f;
                }

                mTitleLayout.setBackgroundColor(Color.argb((int)  (factor * 255), 252, 95, 70));
                mTitleTextView.setTextColor(Color.argb((int)  (factor * 255),255,255,255));
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the header's read text each time the page comes back to the front, when the
        // header is set.
        if (mCustomCoverHeaderView != null) {
            mCustomCoverHeaderView.setReadTextView();
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the register in init; the header and the dialog are released before
        // super.onDestroy.
        EventBus.getDefault().unregister(this);
        if (mCustomCoverHeaderView != null) {
            mCustomCoverHeaderView.destory();
            mCustomCoverHeaderView = null;
        }
        if (mCartoonDialog != null) {
            mCartoonDialog.dismiss();
            mCartoonDialog = null;
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(BuyCapterEventBus buyCapterEventBus) {
        // Marks the first chapter with the event's id as bought. The row is notified at index plus
        // header count because adapter positions count the header views first.
        for (CartoonChapterListData.Bean bean : mCartoonCapterAdapter.getData()) {
            if (bean.getId() == buyCapterEventBus.getId()) {
                bean.setBuyed(true);
                int index = mCartoonCapterAdapter.getData().indexOf(bean);
                mCartoonCapterAdapter.notifyItemChanged(index + mCartoonCapterAdapter.getHeaderLayoutCount());
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(AddLoveEventBus addLoveEventBus) {
        mCustomCoverHeaderView.updateCollectionView(addLoveEventBus.isCollection());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateTicket(final BuyCapterByTicketEventBus buyCapterByTicketEventBus) {
        for (CartoonChapterListData.Bean bean : mCartoonCapterAdapter.getData()) {
            if (bean.getId() == buyCapterByTicketEventBus.getId()) {
                bean.setBuyed(true);
                // Using a ticket also clears the chapter's ticket flag, so opening it no longer
                // asks for confirmation.
                bean.setTyj(false);
                int index = mCartoonCapterAdapter.getData().indexOf(bean);
                mCartoonCapterAdapter.notifyItemChanged(index + mCartoonCapterAdapter.getHeaderLayoutCount());
                break;
            }
        }

        // With no tickets left, every row loses its ticket flag and the whole list redraws.
        if (buyCapterByTicketEventBus.getLeftTicketCount() == 0 ) {
            for (CartoonChapterListData.Bean bean : mCartoonCapterAdapter.getData()) {
                bean.setTyj(false);
            }
            mCartoonCapterAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(UserLevelChangedEventBus userLevelChangedEventBus) {

        // Re-renders with the stored info; until the info request has succeeded there is nothing to
        // re-render, and its success renders with the new level.
        if (mCartoonInfoData == null) {
            return;
        }
        mCustomCoverHeaderView.initView(mCartoonInfoData);

        // Applies the same zero-price rule as sendHttp to chapters already loaded, since the new
        // level may now meet it.
        if (mCartoonInfoData.isVip() && AppConfig.isRechargeVip()) {
            for (CartoonChapterListData.Bean bean : mCartoonCapterAdapter.getData()) {
                bean.setPrice(0);
                bean.setTyj(false);
            }
        }
        // A full redraw, because the price and flag of any row may have changed.
        mCartoonCapterAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(final ShareSuccessEventBus shareSuccessEventBus) {
        // After a share succeeds, the reward is requested; its description, or the failure
        // message, is shown in a dialog.
        send(NetWorkApi.getApi().getShareReward("1", "9999"), new NetworkUtil.OnNetworkResponseListener<ShareRewardData>() {
            @Override
            public void onSuccess(final ShareRewardData shareRewardData) {
                DialogFactory.show(mContext, "分享成功", shareRewardData.getDesc(), "确定", null);
            }

            @Override
            public void onFail(int code, String message) {
                DialogFactory.show(mContext, "提示", message, "确定", null);
            }
        });
    }

    public boolean isRecyclerViewOpening() {
        // Reports whether the refresh layout's current state is an opening one.
        return mBaseRecyclerView.getRefreshLayout().getState().isOpening;
    }

    @OnClick(R.id.backImageView)
    public void onClick() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these two request codes with RESULT_OK are passed to Tencent.handleResultData with
        // the listener from QQHandle.
        if ((requestCode == 10103 || requestCode == 10104) && resultCode == RESULT_OK) {
            //QQ分享之后的回调
            Tencent.handleResultData(data, QQHandle.getIUiListener());
        }
    }
}
