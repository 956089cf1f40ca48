/*
 * Shows a paged, filterable list of cartoons beneath a filter panel and keeps the title bar in
 * step with how far the list has scrolled. The filter parameters live in the custom screen view.
 * sendHttp writes the page index and size into them, sends the search and passes the results to
 * the recycler view, which pages them in 20s. A blank header view as tall as the filter panel sits
 * first in the list, and the shared ViewBean margin, set from scroll and pull offsets, reaches the
 * layout through data binding. Filter changes, event bus messages and paging all restart loading
 * and cancel any request still held in mSubscriber.
 */
package com.peldevia.cartoon.fragment;

import android.databinding.Bindable;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.a26c.android.frame.widget.FakeBoldTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.CartoonCoverActivity;
import com.peldevia.cartoon.activity.SearchCartoonAcitivity;
import com.peldevia.cartoon.adapter.CartoonListAdapter;
import com.peldevia.cartoon.base.BaseFragment;
import com.peldevia.cartoon.data.CartoonTypeListData;
import com.peldevia.cartoon.data.eventbus.CallTypeFragmentRefreshEventBus;
import com.peldevia.cartoon.data.eventbus.LoadEventBus;
import com.peldevia.cartoon.databinding.A2CartoonTypeBinding;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.network.loading.DialogLoadingView;
import com.peldevia.cartoon.util.AutoSizeTool;
import com.peldevia.cartoon.util.ToastUtil;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;
import com.peldevia.cartoon.widget.ListenerRefreshHeader;
import com.peldevia.cartoon.widget.custom.CustomRecommandScreenView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 *类型
 */
public class A2_CartoonTypeFragment extends BaseFragment {

    @BindView(R.id.baseRecyclerView)
    BaseRecyclerView<CartoonTypeListData.Bean> mBaseRecyclerView;
    @BindView(R.id.nodataTextView)
    TextView                                   mNodataTextView;
    /**
     * Created with no data. The recycler view fills it, and the item click and the empty checks in
     * onSuccess read its data list.
     */
    private CartoonListAdapter mAdapter;
    private A2CartoonTypeBinding mBinding;
    /**
     * Blank spacer that is the list's first item. Its height starts at 1000 px and becomes the
     * filter panel's height once the panel reports it, so the first cartoon starts below the
     * panel.
     */
    private View mHeaderView;
    @BindView(R.id.titleTextView)
    FakeBoldTextView mTitleTextView;
    @BindView(R.id.searchImageView)
    ImageView        mSearchImageView;
    @BindView(R.id.titleLayout)
    ConstraintLayout mTitleLayout;
    @BindView(R.id.customScreenView)
    CustomRecommandScreenView mCustomScreenView;
    /**
     * Created inside the NetworkHandle init callback. setEvent uses it without a null check, so it
     * relies on that callback having run first.
     */
    private ListenerRefreshHeader mRefreshHeader;
    /**
     * Last height reported by the filter panel. The title click compares the margin against it.
     */
    private int                   mScreenViewHeight;
    /**
     * Subscription of the latest search request. It is kept so that a newer load can cancel one
     * that is still running.
     */
    private Subscriber            mSubscriber;
    /**
     * Bound to the layout in init. Scroll, pull, title click and empty results all write its
     * margin.
     */
    private ViewBean mViewBean;

    @Override
    public void init(View inflateView, Bundle savedInstanceState) {
        needCount = true;
        mBinding = A2CartoonTypeBinding.bind(mInflateView);
        mViewBean = new ViewBean();
        mBinding.setData(mViewBean);
        setBelowStatusBarMargin();
        EventBus.getDefault().register(this);
        mAdapter = new CartoonListAdapter(null);
        // Keeps the header visible while the empty view shows, so the spacer still keeps the list
        // clear of the filter panel when there is no data.
        mAdapter.setHeaderAndEmpty(true);
        mHeaderView = new View(mContext);
        // Placeholder height until the filter panel reports its real height through the complete
        // listener in setEvent.
        mHeaderView.setLayoutParams(new ViewGroup.LayoutParams(0, 1000));
        mBaseRecyclerView.init(mAdapter, new BaseRecyclerView.NetworkHandle() {
            @Override
            public void init(BaseRecyclerView baseRecyclerView) {
                // Pages of 20 match the page_size that sendHttp sends. The built-in no-data view
                // and the automatic first load are turned off because onSuccess toggles
                // mNodataTextView itself and init sends page 1 directly.
                baseRecyclerView.setPageSize(20);
                baseRecyclerView.setNeedShowNodataView(false);
                baseRecyclerView.setNeedLoadDataAtOnce(false);
                baseRecyclerView.removeDivider();
                baseRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));
                mRefreshHeader = new ListenerRefreshHeader(mContext);
                mRefreshHeader.setEnableLastTime(false);
                mRefreshHeader.setFinishDuration(1);
                mRefreshHeader.setTextSizeTitle(13);
                mRefreshHeader.setDrawableSize(13);
                mRefreshHeader.setDrawableMarginRight(9);
                baseRecyclerView.getRefreshLayout().setRefreshHeader(mRefreshHeader);
                // Added before any data arrives, so the spacer is always the first row.
                mAdapter.addHeaderView(mHeaderView);
                mBaseRecyclerView.finishLoadData();
            }

            @Override
            public void loadData(boolean isRefresh, String pageIndex) {
                // Drops an unfinished request so that only the newest one delivers its result.
                if (mSubscriber != null && !mSubscriber.isUnsubscribed())
                    mSubscriber.unsubscribe();
                // Refresh and load-more both go through here without a loading dialog, using the
                // page index the recycler view supplies.
                sendHttp(false, pageIndex);
            }
        });
        // Loads the first page right away, since automatic loading was turned off above.
        sendHttp(false, "1");
    }

    @Override
    public int getLayoutId() {
        return R.layout.a2_cartoon_type;
    }

    @Override
    public void setEvent(View inflateView) {
        mBaseRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                CartoonTypeListData.Bean item = mAdapter.getData().get(position);
                // The item's numeric id is passed as a string to open its cover screen.
                CartoonCoverActivity.launch(mActivity,String.valueOf(item.getId()));
            }
        });
        mCustomScreenView.setOnSelectParamsListener(() -> {
            // A filter change cancels a request still in flight for the old filter, restarts
            // paging from page 1 and clears the no-more-data flag, so load-more works again for
            // the new filter.
            if (mSubscriber != null && !mSubscriber.isUnsubscribed())
                mSubscriber.unsubscribe();
            mBaseRecyclerView.setPageIndex(1);
            mBaseRecyclerView.setStatus(BaseRecyclerView.STATUS_REFRESH);
            mBaseRecyclerView.getRefreshLayout().setNoMoreData(false);
            // Unlike paging, a filter change shows a loading dialog.
            sendHttp(true, "1");
        });
        // The panel reports its measured height, and the spacer takes the same height so the list
        // begins right below the panel.
        mCustomScreenView.setOnCompleteListener(height -> {
            mScreenViewHeight = height;
            ViewGroup.LayoutParams layoutParams = mHeaderView.getLayoutParams();
            layoutParams.height = height;
            mHeaderView.setLayoutParams(layoutParams);
        });
        mBaseRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // How far the list has scrolled, in px. It becomes the bound margin, so the layout
                // follows the list.
                int scrollY = mBaseRecyclerView.getRecyclerView().computeVerticalScrollOffset();
                mViewBean.setMargin(scrollY);
                // Past 131 dp of scroll the title shows the current filter's description,
                // otherwise the default title. For example, at 200 dp scrolled the filter text is
                // shown, and at 100 dp the default title is shown.
                if (scrollY > AutoSizeTool.dp2px(106 + 25)) {
                    mTitleTextView.setText(mCustomScreenView.getDescString());
                } else {
                    mTitleTextView.setText("分类");
                }
            }
        });
        // While the refresh header is being pulled, the negated pull offset becomes the margin.
        // This only happens while the list is scrolled less than 1000 px; deeper in the list the
        // margin is left as it is.
        mRefreshHeader.setOnMovingListener(offset -> {
            if (mBaseRecyclerView.getRecyclerView().computeVerticalScrollOffset() < 1000) {
                mViewBean.setMargin(-offset);
            }
        });
    }

    /**
     * Writes the page index and a fixed page size of "20" into the filter panel's shared params,
     * then sends the search with those params as a map. The subscription is stored so later loads
     * can cancel it. Only filter changes pass true and get a dialog.
     */
    private void sendHttp(boolean needLoadingView,
                          String pageIndex) {
        mCustomScreenView.getParams().setPage_index(pageIndex);
        mCustomScreenView.getParams().setPage_size("20");
        DialogLoadingView loadingView = null;
        if (needLoadingView) {
            loadingView = new DialogLoadingView(mActivity);
        }
        mSubscriber = send(loadingView, NetWorkApi.getApi().search(mCustomScreenView.getParams().toHashMap()),
                new NetworkUtil.OnNetworkResponseListener<CartoonTypeListData>() {
                    @Override
                    public void onSuccess(CartoonTypeListData data) {
                        // Each item gets a Glide URL wrapper built from its cover before the list
                        // receives it.
                        for (CartoonTypeListData.Bean datum : data.getData()) {
                            datum.setMyGlideUrlData(new MyGlideUrlData(datum.getCover()));
                        }
                        // The emptiness checks below read the adapter after this call has applied
                        // the page.
                        mBaseRecyclerView.onLoadDataComplete(data.getData());
                        if (mAdapter.getData().isEmpty()) {
                            mNodataTextView.setVisibility(View.VISIBLE);
                        } else {
                            mNodataTextView.setVisibility(View.GONE);
                        }
                        // Pull-to-refresh is disabled on an empty list, and the margin is reset
                        // so the filter view is fully shown again.
                        mBaseRecyclerView.getRefreshLayout().setEnabled(!mAdapter.getData().isEmpty());
                        if (mAdapter.getData().isEmpty()) {
                            mViewBean.setMargin(0);
                        }
                    }

                    @Override
                    public void onFail(int code,
                                       String msg) {
                        // The error toast shows only for logged-in users, but the recycler view
                        // gets the error message in every case.
                        if (AppConfig.isLogin())
                            ToastUtil.show(msg);
                        mBaseRecyclerView.onLoadDataCompleteErr(msg);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These fields can be null by now, so they are checked before use.
        if (mCustomScreenView != null)
            mCustomScreenView.destory();
        if (mBinding != null)
            mBinding.unbind();
        // Pairs with the register call in init.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(LoadEventBus eventBus) {
        // Any LoadEventBus message reloads the list through the recycler view's refresh listener.
        mBaseRecyclerView.callRefreshListener();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(CallTypeFragmentRefreshEventBus eventBus) {
        // The filter is reset before the reload, so the request uses the panel's reset params.
        mCustomScreenView.reset();
        mBaseRecyclerView.callRefreshListener();
    }


    @OnClick({R.id.searchImageView,
            R.id.titleClickLayout})
    public void onClick(View v) {
        if (v.getId() == R.id.searchImageView) {
            SearchCartoonAcitivity.launch(mActivity);
        } else if (v.getId() == R.id.titleClickLayout) {
            // Ignored while the list is still moving.
            if (mBaseRecyclerView.getRecyclerView().getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                return;
            }
            // Acts only when the margin has reached at least the panel height. For example, with a
            // 300 px panel a margin of 450 px is reset to 0, while a margin of 200 px is left
            // unchanged.
            if (mViewBean.getMargin() < mScreenViewHeight) {
                return;
            }
            mViewBean.setMargin(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mCustomScreenView != null)
            mCustomScreenView.initVipMenu();
    }

    /**
     * Observable holder for the single margin value the layout binds to. setMargin notifies every
     * registered callback on each call, even when the value has not changed.
     */
    public static class ViewBean implements Observable {
        private int margin =0;

        void setMargin(int margin) {
            this.margin=margin;
            notifyChange(22);
        }
        private PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();

        @Override
        public synchronized void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
            // The registry is recreated if it is missing, so adding and notifying never hit null.
            if (propertyChangeRegistry == null) {
                propertyChangeRegistry = new PropertyChangeRegistry();
            }
            propertyChangeRegistry.add(callback);
        }

        @Override
        public synchronized void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
            if (propertyChangeRegistry != null)
                propertyChangeRegistry.remove(callback);
        }

        @Bindable
        public int getMargin() {
            return margin;
        }

        private synchronized void notifyChange(int brId) {
            if (propertyChangeRegistry == null) {
                propertyChangeRegistry = new PropertyChangeRegistry();
            }
            propertyChangeRegistry.notifyChange(this, brId);
        }
    }
}
