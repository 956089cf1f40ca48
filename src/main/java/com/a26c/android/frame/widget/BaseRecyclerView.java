package com.a26c.android.frame.widget;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged list: pull to refresh loads page 1 again, reaching the end loads the next page, and a
 * page shorter than the page size is taken as the last one. The owner loads each page in
 * NetworkHandle.loadData and hands the result to onLoadDataComplete or onLoadDataCompleteErr.
 * Page 1 replaces the adapter's data, later pages are appended.
 */
public class BaseRecyclerView<T> extends FrameLayout {

    /**
     * These record which load is running, so a failed load-more can step mPageIndex back.
     */
    public static final int STATUS_NORMAL = 100;
    public static final int STATUS_LOAD_MORE = 101;
    public static final int STATUS_REFRESH = 102;

    private final SmartRefreshLayout mRefreshLayout;
    private final RecyclerView mRecyclerView;
    private final FrameLayout mPlaceholderLayout;
    private final RecyclerView.ItemDecoration mDivider;
    private BaseQuickAdapter mAdapter;
    private NetworkHandle mNetworkHandle;
    private ViewCreator mViewCreator;
    /**
     * The page asked for last; 1 after a refresh.
     */
    private int mPageIndex = 1;
    private int mPageSize = 20;
    private int mStatus = STATUS_REFRESH;
    private boolean mNeedLoadDataAtOnce = true;
    private boolean mNeedShowNodataView = true;
    private boolean mNeedShowNoMoreFooter = true;
    private String mNodataString = "暂无数据";

    public BaseRecyclerView(Context context) {
        this(context, null);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mDivider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        mRecyclerView.addItemDecoration(mDivider);

        // Built with null attrs, so it has default settings; change them through getRefreshLayout.
        mRefreshLayout = new SmartRefreshLayout(context, null);
        mRefreshLayout.addView(mRecyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRefreshLayout.setOnRefreshListener(refreshLayout -> callRefreshListener());
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }
        });
        addView(mRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Not clickable, so a pull on the placeholder still reaches the refresh layout below it.
        mPlaceholderLayout = new FrameLayout(context);
        mPlaceholderLayout.setVisibility(GONE);
        // Added after the refresh layout, so it draws over the list.
        addView(mPlaceholderLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Attaches the adapter, lets the handle configure the list, then loads page 1 unless
     * setNeedLoadDataAtOnce(false) was called.
     */
    public void init(BaseQuickAdapter adapter, NetworkHandle networkHandle) {
        mAdapter = adapter;
        mNetworkHandle = networkHandle;
        mRecyclerView.setAdapter(adapter);
        // The handle runs before the first load, so it can still call setPageSize or
        // setNeedLoadDataAtOnce(false) here.
        networkHandle.init(this);
        if (mNeedLoadDataAtOnce) {
            callRefreshListener();
        }
    }

    /**
     * Loads page 1 again, as a pull to refresh does, without the pull animation.
     */
    public void callRefreshListener() {
        // With no handle there is nothing to load, for example on a pull before init; only the
        // indicators are stopped.
        if (mNetworkHandle == null) {
            finishLoadData();
            return;
        }
        // Set before loadData, because the handle may answer synchronously and onLoadDataComplete
        // reads mPageIndex.
        mPageIndex = 1;
        mStatus = STATUS_REFRESH;
        mNetworkHandle.loadData(true, "1");
    }

    private void loadMore() {
        if (mNetworkHandle == null) {
            finishLoadData();
            return;
        }
        // Advanced before the request. An empty or failed result steps it back, so the same page
        // is asked for again.
        mPageIndex++;
        mStatus = STATUS_LOAD_MORE;
        mNetworkHandle.loadData(false, String.valueOf(mPageIndex));
    }

    /**
     * Shows a loaded page: page 1 replaces the data, later pages are appended.
     */
    @SuppressWarnings("unchecked")
    public void onLoadDataComplete(List<T> data) {
        // A null page counts as empty, so it also ends paging.
        List<T> page = data == null ? new ArrayList<T>() : data;
        if (mPageIndex <= 1) {
            mAdapter.setNewData(page);
        } else {
            mAdapter.addData(page);
        }
        finishLoadData();
        // A short page ends paging: 15 items with page size 20. With the footer off, load-more is
        // switched off instead.
        if (page.size() < mPageSize) {
            if (mNeedShowNoMoreFooter) {
                mRefreshLayout.setNoMoreData(true);
            } else {
                mRefreshLayout.setEnableLoadMore(false);
            }
        } else if (mPageIndex <= 1) {
            mRefreshLayout.setNoMoreData(false);
            mRefreshLayout.setEnableLoadMore(true);
        }
        showPlaceholderIfEmpty(getNoDataView());
    }

    /**
     * Ends loading without new data (a page that did not arrive is asked for again next time) and
     * shows the no-data view if the list is empty.
     */
    public void onLoadDataComplete() {
        // Only a load-more advanced the index, so only that is undone.
        if (mStatus == STATUS_LOAD_MORE) {
            mPageIndex--;
        }
        finishLoadData();
        showPlaceholderIfEmpty(getNoDataView());
    }

    public void onLoadDataCompleteErr() {
        onLoadDataCompleteErr(null);
    }

    /**
     * Ends a failed load; an empty list shows the error view.
     */
    public void onLoadDataCompleteErr(String message) {
        if (mStatus == STATUS_LOAD_MORE) {
            mPageIndex--;
        }
        finishLoadData();
        showPlaceholderIfEmpty(getErrDataView(message));
    }

    /**
     * Stops the refresh and load-more indicators.
     */
    public void finishLoadData() {
        // Status goes back to normal here, so a repeated callback does not step the page index
        // back twice.
        mStatus = STATUS_NORMAL;
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    private View getNoDataView() {
        View view = mViewCreator == null ? null : mViewCreator.getNoDataView();
        return view != null ? view : createTextView(mNodataString);
    }

    private View getErrDataView(String message) {
        View view = mViewCreator == null ? null : mViewCreator.getErrDataView();
        return view != null ? view : createTextView(message == null || message.isEmpty() ? "加载失败" : message);
    }

    private TextView createTextView(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(0xFF999999);
        textView.setTextSize(14);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    private void showPlaceholderIfEmpty(View placeholder) {
        // Cleared every time, so the no-data and error views never stack.
        mPlaceholderLayout.removeAllViews();
        // Hidden when the option is off, before init, or while items remain, such as after a
        // failed load-more over a filled list.
        if (!mNeedShowNodataView || mAdapter == null || !mAdapter.getData().isEmpty()) {
            mPlaceholderLayout.setVisibility(GONE);
            return;
        }
        mPlaceholderLayout.addView(placeholder, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mPlaceholderLayout.setVisibility(VISIBLE);
    }

    public void removeDivider() {
        mRecyclerView.removeItemDecoration(mDivider);
    }

    public void addOnItemTouchListener(RecyclerView.OnItemTouchListener listener) {
        mRecyclerView.addOnItemTouchListener(listener);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public SmartRefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    public BaseQuickAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * The page asked for last; the next load-more asks for the one after it.
     */
    public void setPageIndex(int pageIndex) {
        mPageIndex = pageIndex;
    }

    /**
     * A page with fewer items than this is taken as the last one.
     */
    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
    }

    /**
     * One of STATUS_NORMAL, STATUS_LOAD_MORE, STATUS_REFRESH: what the load in progress is.
     */
    public void setStatus(int status) {
        mStatus = status;
    }

    public void setNeedLoadDataAtOnce(boolean needLoadDataAtOnce) {
        mNeedLoadDataAtOnce = needLoadDataAtOnce;
    }

    /**
     * Whether an empty list shows the no-data or error view.
     */
    public void setNeedShowNodataView(boolean needShowNodataView) {
        mNeedShowNodataView = needShowNodataView;
    }

    /**
     * Whether the last page shows the "no more data" footer; if not, load-more is switched off.
     */
    public void setNeedShowNoMoreFooter(boolean needShowNoMoreFooter) {
        mNeedShowNoMoreFooter = needShowNoMoreFooter;
    }

    /**
     * The text of the default no-data view, used when no ViewCreator supplies one.
     */
    public void setNodataString(String nodataString) {
        mNodataString = nodataString;
    }

    public void setViewCreator(ViewCreator viewCreator) {
        mViewCreator = viewCreator;
    }

    /**
     * Every loadData call must end in exactly one onLoadDataComplete or onLoadDataCompleteErr
     * call, or the indicators keep spinning and mPageIndex stays advanced.
     */
    public interface NetworkHandle {
        /**
         * Called by BaseRecyclerView.init after the adapter is attached, before the first load.
         */
        void init(BaseRecyclerView baseRecyclerView);

        /**
         * Loads page (counted from "1"); isRefresh is true for page 1.
         */
        void loadData(boolean isRefresh, String page);
    }

    /**
     * Supplies the views shown over an empty list; a null view falls back to a plain text.
     */
    public interface ViewCreator {
        View getNoDataView();

        View getErrDataView();
    }
}
