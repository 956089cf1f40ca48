/*
 * Shows one tab of a VIP area as a three-column grid of books fetched from getVipArea, 18 per
 * page, for the type given to getInstance. The grid starts with a blank header of fixed height.
 * The fragment reports its vertical offset to an OnScrollChangeListener both while scrolling and
 * while the refresh header is pulled, so a host can move a shared header in step. scroll(int)
 * works the other way, moving the list to a given offset. When the first page is short, a spacer
 * footer pads the list toward screen height.
 */
package com.peldevia.cartoon.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.CartoonCoverAcitivity;
import com.peldevia.cartoon.adapter.CartoonRecommandListAdapter;
import com.peldevia.cartoon.base.BaseFragment;
import com.peldevia.cartoon.data.CartoonRecommandListData;
import com.peldevia.cartoon.data.VipAreaData;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.ActivityUtil;
import com.peldevia.cartoon.util.DensityUtils;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;
import com.peldevia.cartoon.widget.ListenerRefreshHeader;

public class ChildVipAreaFragment extends BaseFragment {
    @BindView(R.id.baseRecyclerView)
    BaseRecyclerView mBaseRecyclerView;
    private String mType;
    private CartoonRecommandListAdapter mAdapter;
    /**
     * The spacer added for a short first page; it is removed before each new result, so at most
     * one is attached.
     */
    private View mFooterView;


    private GridLayoutManager mGridLayoutManager;
    /**
     * Read and written only through getScrollY and setScrollY; the scrolling code here uses totalY
     * instead.
     */
    private int mScrollY;
    /**
     * Height of the blank header: viparea_height plus the tab layout height.
     */
    private int mHeaderHeight;
    /**
     * Sum of all scroll deltas, i.e. the list's offset; it is what the listener receives and what
     * scroll(int) measures against.
     */
    private int totalY = 0;
    private int mTopMargin;
    /**
     * Height assumed for one grid row when sizing the spacer footer.
     */
    private int mItemHeight;
    private ChildVipAreaFragment.OnScrollChangeListener
        onScrollChangeListener;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cartoon_vip_area;
    }

    /**
     * The type is passed through arguments, so it survives the fragment being recreated by the
     * system.
     */
    public static ChildVipAreaFragment getInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        ChildVipAreaFragment fragment = new ChildVipAreaFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        // Without arguments init stops here, and the list is never set up.
        if (getArguments() == null) {
            return;
        }
        mType = getArguments().getString("type");
        mAdapter = new CartoonRecommandListAdapter(null);
        mHeaderHeight = getResources().getDimensionPixelOffset(R.dimen.viparea_height) + getResources().getDimensionPixelOffset(R.dimen.vip_area_tab_layout_height);
        mTopMargin = getResources().getDimensionPixelOffset(R.dimen.dp104) + ActivityUtil.getStatusHeight(mActivity);
        mItemHeight = getResources().getDimensionPixelOffset(R.dimen.dp218);
        mBaseRecyclerView.init(mAdapter, new BaseRecyclerView.NetworkHandle() {
            @Override
            public void init(BaseRecyclerView baseRecyclerView) {
                baseRecyclerView.removeDivider();
                ListenerRefreshHeader refreshHeader = new ListenerRefreshHeader(mContext);
                refreshHeader.setBackgroundColor(0xFF333333);
                refreshHeader.setEnableLastTime(false);
                refreshHeader.setAccentColor(
                    Color.WHITE);
                refreshHeader.setFinishDuration(1);
                // The sp13 size is converted from pixels back to sp, and the same value also sets
                // the arrow drawable size.
                float textSizeTitle = DensityUtils.px2sp(mContext.getResources().getDimensionPixelSize(R.dimen.sp13));
                refreshHeader.setTextSizeTitle(
                    textSizeTitle);
                refreshHeader.setDrawableSize(
                    textSizeTitle);
                refreshHeader.setDrawableMarginRight(DensityUtils.px2dp(mContext.getResources().getDimensionPixelSize(R.dimen.dp10)));
                refreshHeader.setOnMovingListener(new ListenerRefreshHeader.OnMovingListener() {
                    @Override
                    public void onMoving(int y) {
                        if (onScrollChangeListener != null) {
                            // The pull distance is negated, so pulling down reports a negative
                            // offset on the same scale as totalY.
                            onScrollChangeListener.scroll(-y);
                        }
                    }
                });
                baseRecyclerView.getRefreshLayout().setRefreshHeader(refreshHeader);
                // Three columns; this matches the i % 3 edge flags in onSuccess and the page size
                // of 18, which is six full rows.
                mGridLayoutManager = new GridLayoutManager(mContext, 3);
                baseRecyclerView.getRecyclerView().setLayoutManager(mGridLayoutManager);
                baseRecyclerView.setPageSize(18);
                baseRecyclerView.setViewCreator(new BaseRecyclerView.ViewCreator() {
                    @SuppressLint("InflateParams")
                    @Override
                    public View getNoDataView() {
                        return LayoutInflater.from(mContext).inflate(R.layout.place_holder_recycler_view_nodata, null);
                    }

                    @SuppressLint("InflateParams")
                    @Override
                    public View getErrDataView() {
                        return LayoutInflater.from(mContext).inflate(R.layout.place_holder_recycler_view_err, null);
                    }
                });
                View headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_vip_special_header_view, null);
                // Sized to mHeaderHeight, so the first row of books starts that far below the top
                // of the list.
                headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeaderHeight));
                mAdapter.addHeaderView(headerView);
            }

            @Override
            public void loadData(boolean isRefresh, String page) {
                sendHttp(page);
            }
        });
    }

    @Override
    public void setEvent(View view) {
        mBaseRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                CartoonRecommandListData.RecommendBean.BooksBean bean = (CartoonRecommandListData.RecommendBean.BooksBean) mAdapter.getData().get(position);
                CartoonCoverAcitivity.launch(mActivity, String.valueOf(bean.getId()));
            }
        });
        mBaseRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalY += dy;
                if (onScrollChangeListener != null) {
                    onScrollChangeListener.scroll(totalY);
                }
            }
        });
    }

    private void sendHttp(String page) {
        // The page size "18" matches setPageSize(18).
        sendWithoutLoading(NetWorkApi.getApi().getVipArea(mType, page, "18"), new NetworkUtil.OnNetworkResponseListener<VipAreaData>() {
            @Override
            public void onSuccess(VipAreaData data) {
                for (int i = 0; i < data.getBooks().size(); i++) {
                    CartoonRecommandListData.RecommendBean.BooksBean bean = data.getBooks().get(i);
                    bean.setType(3);
                    bean.setMyGlideUrlData(new MyGlideUrlData(bean.getCover()));
                    // Edge flags come from the index within this page: i = 0, 3, 6 are left and 2,
                    // 5, 8 are right. Because 18 is a multiple of 3, later pages stay aligned with
                    // the columns.
                    bean.setRight(i % 3 == 2);
                    bean.setLeft(i % 3 == 0);
                    bean.setType(3);
                    bean.setMyGlideUrlData(new MyGlideUrlData(bean.getCover()));
                }

                // The old spacer goes first, so the check below cannot stack a second one.
                if (mFooterView != null) {
                    mAdapter.removeFooterView(mFooterView);
                }

                // 当记录的数量少于18那么就展示不满屏的占位图
                if (page.equals("1") && data.getBooks().size() < 18) {
                    // Rows rounded up: 7 books gives (7 + 2) / 3 = 3 rows.
                    int rows = (data.getBooks().size() + 2) / 3;
                    int height = ActivityUtil.getScreenHeight(mContext) - rows * mItemHeight - mTopMargin;
                    // With three rows the footer is screen height minus 3 * mItemHeight minus
                    // mTopMargin; if that is zero or less, no footer is added.
                    if (height > 0) {
                        mFooterView = new View(mContext);
                        mFooterView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                        mAdapter.addFooterView(mFooterView);
                    }
                }
                mBaseRecyclerView.onLoadDataComplete(data.getBooks());
            }

            @Override
            public void onFail(int code, String msg) {
                mBaseRecyclerView.onLoadDataCompleteErr(msg);
            }
        });
    }

    /**
     * Moves the list so its offset becomes y by scrolling the difference. For example, totalY 300
     * and y 120 scroll by -180. onScrolled then adds the delta that was applied back into totalY.
     * Before the views are bound, the call does nothing.
     */
    public void scroll(int y) {
        if (mBaseRecyclerView == null || mBaseRecyclerView.getRecyclerView() == null) {
            return;
        }
        mBaseRecyclerView.getRecyclerView().scrollBy(0, y - totalY);
    }

    public int getScrollY() {
        return mScrollY;
    }

    public void setScrollY(int scrollY) {
        mScrollY = scrollY;
    }

    public void scrollTo(int y) {
        // Scrolls relative to the current position by y pixels.
        mBaseRecyclerView.getRecyclerView().scrollBy(0, y);
    }

    public void setOnScrollChangeListener(ChildVipAreaFragment.OnScrollChangeListener onScrollChangeListener) {
        this.onScrollChangeListener = onScrollChangeListener;
    }

    /**
     * y is the list's accumulated offset, or the negated pull distance while the refresh header is
     * being pulled.
     */
    public interface OnScrollChangeListener {
        public void scroll(int y);
    }
}
