/*
 * Shows a paged list of cartoons filtered by a CustomRecommandHeaderView, which is added as the
 * list's header. The header's params object holds the query: sendHttp writes the page index and
 * size into it and sends it to the search API. Every load goes through sendHttp: the first load in
 * init, paging via loadData, a filter change, and the two EventBus handlers. mSubscriber keeps the
 * latest request so a newer load can cancel an older one. setEvent relies on mHeaderView and
 * mAdapter, which init creates.
 */
package com.peldevia.cartoon.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.peldevia.cartoon.activity.CartoonCoverAcitivity;
import com.peldevia.cartoon.activity.SearchCartoonAcitivity;
import com.peldevia.cartoon.adapter.CartoonListAdapter;
import com.peldevia.cartoon.base.BaseFragment;
import com.peldevia.cartoon.data.CartoonTypeListData;
import com.peldevia.cartoon.data.eventbus.CallTypeFragmentRefreshEventBus;
import com.peldevia.cartoon.data.eventbus.LoadEventBus;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.network.loading.DialogLoadingView;
import com.peldevia.cartoon.util.ToastUtil;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;
import com.peldevia.cartoon.widget.custom.CustomRecommandHeaderView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * 分类
 */
public class A4_CartoonTypeFragment extends BaseFragment {
    @BindView(R.id.baseRecyclerView)
    BaseRecyclerView mBaseRecyclerView;
    @BindView(R.id.nodataTextView)
    TextView mNodataTextView;
    private CartoonListAdapter mAdapter;
    /**
     * The latest request; if it has not finished, it is unsubscribed before a new one starts so
     * its response never reaches the list.
     */
    private Subscriber mSubscriber;
    private CustomRecommandHeaderView mHeaderView;
    @BindView(R.id.titleTextView)
    FakeBoldTextView mTitleTextView;

    @BindView(R.id.searchImageView)
    ImageView mSearchImageView;
    /**
     * Running sum of every vertical scroll delta, used as the list's offset when choosing the
     * title text.
     */
    private int mTotalY;
    @BindView(R.id.titleLayout)
    ConstraintLayout mTitleLayout;

    @Override
    public int getLayoutId() {
        return R.layout.a4_cartoon_type;
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        needCount = true;
        setBelowStatusBarMargin();
        // Registered here and unregistered in onDestroy, so both @Subscribe handlers can fire at
        // any point after init.
        EventBus.getDefault().register(this);
        mAdapter = new CartoonListAdapter(null);
        // Keeps the filter header on screen even when the adapter shows its empty state.
        mAdapter.setHeaderAndEmpty(true);
        mHeaderView = new CustomRecommandHeaderView(mActivity);
        mBaseRecyclerView.init(mAdapter, new BaseRecyclerView.NetworkHandle() {
            @Override
            public void init(BaseRecyclerView baseRecyclerView) {
                baseRecyclerView.setPageSize(20);
                // The widget's own no-data view is turned off; onSuccess toggles mNodataTextView
                // instead.
                baseRecyclerView.setNeedShowNodataView(false);
                // No automatic first load, because init ends with its own sendHttp for page 1.
                baseRecyclerView.setNeedLoadDataAtOnce(false);
                baseRecyclerView.removeDivider();
                baseRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(mContext));
                mAdapter.addHeaderView(mHeaderView);
                mBaseRecyclerView.finishLoadData();
            }

            @Override
            public void loadData(boolean isRefresh, String page) {
                // Cancels any pending request before fetching the requested page, so an older
                // response cannot land after a newer one.
                if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
                    mSubscriber.unsubscribe();
                }
                sendHttp(false, page);
            }
        });
        // First page on entry, without a loading dialog.
        sendHttp(false, "1");
    }

    @Override
    public void setEvent(View view) {
        mBaseRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                CartoonTypeListData.Bean bean = mAdapter.getData().get(position);
                CartoonCoverAcitivity.launch(mActivity, String.valueOf(bean.getId()));
            }
        });
        mHeaderView.setOnSelectParamsListener(new CustomRecommandHeaderView.OnSelectParamsListener() {
            @Override
            public void onSelect() {
                // A filter change cancels a request still in flight for the old filter, restarts
                // paging from page 1 and clears the no-more-data state, so loading further pages
                // works again for the new filter.
                if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
                    mSubscriber.unsubscribe();
                }
                mBaseRecyclerView.setPageIndex(1);
                mBaseRecyclerView.setStatus(BaseRecyclerView.STATUS_REFRESH);
                mBaseRecyclerView.getRefreshLayout().setNoMoreData(false);
                sendHttp(true, "1");
            }
        });
        mBaseRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mTotalY += dy;
                // Once the offset passes the dp150 dimension the title shows the header's
                // description string; at or below it the fixed title returns.
                if (mTotalY > getResources().getDimensionPixelOffset(R.dimen.dp150)) {
                    mTitleTextView.setText(mHeaderView.getDescString());
                } else {
                    mTitleTextView.setText("分类");
                }
            }
        });
    }

    /**
     * needLoadingView is true only for a filter change; page is a 1-based index string. The params
     * are changed in place, so the query is the header's current filter plus this page and a size
     * of 20, matching setPageSize(20).
     */
    private void sendHttp(boolean needLoadingView, String page) {
        mHeaderView.getParams().setPage_index(page);
        mHeaderView.getParams().setPage_size("20");
        mSubscriber = send(needLoadingView ? new DialogLoadingView(mActivity) : null, NetWorkApi.getApi().search(mHeaderView.getParams().toHashMap()), new NetworkUtil.OnNetworkResponseListener<CartoonTypeListData>() {
            @Override
            public void onSuccess(CartoonTypeListData data) {
                for (CartoonTypeListData.Bean bean : data.getData()) {
                    // Each cover URL is wrapped for Glide before the items reach the adapter.
                    bean.setMyGlideUrlData(new MyGlideUrlData(bean.getCover()));
                }
                mBaseRecyclerView.onLoadDataComplete(data.getData());
                // Counted after onLoadDataComplete, so this reflects the whole list rather than
                // this page; an empty later page leaves the message hidden.
                mNodataTextView.setVisibility(mAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
                // Pull to refresh is turned off when the list is empty, leaving the filter header
                // as the only way to query again.
                mBaseRecyclerView.getRefreshLayout().setEnabled(mAdapter.getData().size() != 0);
            }

            @Override
            public void onFail(int code, String msg) {
                // The toast is shown only to logged-in users, but the list is put into its error
                // state either way.
                if (AppConfig.isLogin()) {
                    ToastUtil.show(msg);
                }
                mBaseRecyclerView.onLoadDataCompleteErr(msg);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHeaderView != null) {
            mHeaderView.destory();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mHeaderView != null) {
            // Runs on every resume, so the header's VIP menu is rebuilt each time the fragment
            // comes back to the foreground.
            mHeaderView.initVipMenu();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(LoadEventBus eventBus) {
        // Reloads with the current filter unchanged.
        mBaseRecyclerView.callRefreshListener();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(CallTypeFragmentRefreshEventBus eventBus) {
        // The header is reset before the refresh, so the reload queries whatever selection reset
        // leaves.
        mHeaderView.reset();
        mBaseRecyclerView.callRefreshListener();
    }
    @OnClick(R.id.searchImageView)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.searchImageView:
                SearchCartoonAcitivity.launch(mActivity);
                break;
        }
    }
}
