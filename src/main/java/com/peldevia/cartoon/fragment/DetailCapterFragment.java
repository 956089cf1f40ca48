/*
 * Lists every chapter of one book in a single request, marks the chapter being read as selected,
 * and lets the user switch between ascending and descending order. init reads the book id, the
 * current chapter and a VIP flag from the arguments. loadData requests the chapters in the order
 * held in currentOrder and also fills the title, status and chapter-count header. Tapping a row
 * moves the selection and posts the chapter id on the default EventBus. The host can send changes
 * back in through setCurrentCapter and setCapterBuyed.
 */
package com.peldevia.cartoon.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.a26c.android.frame.widget.FakeBoldTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.adapter.DetailCapterAdapter;
import com.peldevia.cartoon.base.BaseFragment;
import com.peldevia.cartoon.data.CartoonChapterListData;
import com.peldevia.cartoon.data.eventbus.ReadbookSelectCapterEventBus;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.NormalUtil;

import org.greenrobot.eventbus.EventBus;

public class DetailCapterFragment extends BaseFragment {
    /**
     * Kept as strings and turned into the integer request parameter with Integer.parseInt in
     * loadData.
     */
    private static final String ORDER_ASC = "1";
    private static final String ORDER_DESC = "2";

    @BindView(R.id.titleTextView)
    FakeBoldTextView mTitleTextView;

    @BindView(R.id.statusTextView)
    TextView mStatusTextView;
    @BindView(R.id.totalTextView)
    TextView mTotalTextView;
    @BindView(R.id.orderImageView)
    ImageView mOrderImageView;
    @BindView(R.id.orderTextView)
    TextView mOrderTextView;
    @BindView(R.id.sortLayout)
    LinearLayout mSortLayout;
    @BindView(R.id.baseRecyclerView)
    BaseRecyclerView<CartoonChapterListData.Bean> mBaseRecyclerView;

    public static DetailCapterFragment getInstance(String bid, String currentCapter, boolean isVipFree) {
        Bundle bundle = new Bundle();
        bundle.putString("bid", bid);
        bundle.putString("currentCapter", currentCapter);
        bundle.putBoolean("isVipFree", isVipFree);
        DetailCapterFragment fragment = new DetailCapterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * mCurrentCapter holds a chapter id as decimal text, which is parsed before it is compared
     * with each row's int id.
     */
    private String mCurrentCapter, mBid;
    private String currentOrder;
    private DetailCapterAdapter mAdapter;

    @Override
    public void init(View contentView, Bundle savedInstanceState) {
        if (getArguments() == null) {
            return;
        }
        mCurrentCapter = getArguments().getString("currentCapter");
        mBid = getArguments().getString("bid");
        // 设置默认排序为（顺序）
        currentOrder = ORDER_ASC;
        // Only the adapter uses the VIP flag; this fragment does not read it again.
        mAdapter = new DetailCapterAdapter(null, getArguments().getBoolean("isVipFree"));
        mBaseRecyclerView.init(mAdapter, new BaseRecyclerView.NetworkHandle() {
            @Override
            public void init(BaseRecyclerView baseRecyclerView) {
                // A page size of 9999, matching the count sent in the request, means a single page
                // carries the whole chapter list.
                baseRecyclerView.setPageSize(9999);
                baseRecyclerView.getRefreshLayout().setRefreshHeader(NormalUtil.getRefreshHeader(mContext, Color.WHITE));
                baseRecyclerView.removeDivider();
            }

            @Override
            public void loadData(boolean isRefresh, String page) {
                // currentOrder is read when the request is built, so a change made by onClick
                // takes effect on the next refresh.
                sendWithoutLoading(NetWorkApi.getApi().getChapterById(mBid, page, "9999", Integer.parseInt(currentOrder)), new NetworkUtil.OnNetworkResponseListener<CartoonChapterListData>() {
                    @Override
                    public void onSuccess(CartoonChapterListData response) {
                        for (CartoonChapterListData.Bean bean : response.getData()) {
                            // Integer.parseInt throws on a null or non-numeric mCurrentCapter, so
                            // the argument must be a decimal id. Only the first matching row is
                            // marked.
                            if(bean.getId() == Integer.parseInt(mCurrentCapter)) {
                                bean.setSelected(true);
                                break;
                            }
                        }
                        // Anything thrown while filling the header views and the list is caught
                        // and printed instead of being passed on.
                        try {
                            mTitleTextView.setBoldText(response.getTitle());
                            // When getIe_end is true the finished label is shown; otherwise the
                            // ongoing label is shown.
                            mStatusTextView.setText(response.getIe_end() ? "已完结" : "连载中");
                            // The count is the number of rows returned, so 120 chapters gives
                            // 共120话.
                            mTotalTextView.setText(String.format("共%s话", response.getData().size()));
                            mBaseRecyclerView.onLoadDataComplete(response.getData());
                        } catch (Exception exp) {
                            exp.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        mBaseRecyclerView.onLoadDataCompleteErr(msg);
                    }
                });
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_detail_capter;
    }

    @Override
    public void setEvent(View contentView) {
        mBaseRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 更新选中状态
                int capterId = mAdapter.getData().get(position).getId();
                // Every row is cleared first so that exactly one row stays selected; a full redraw
                // follows because any row may have changed.
                for (CartoonChapterListData.Bean bean : mAdapter.getData()) {
                    bean.setSelected(false);
                }
                mAdapter.getData().get(position).setSelected(true);
                mAdapter.notifyDataSetChanged();

                // Subscribers on the default bus receive the id of the tapped chapter, read before
                // the selection loop.
                EventBus.getDefault().post(new ReadbookSelectCapterEventBus(capterId));
            }
        });
    }

    /**
     * Also stores the id, so the next refresh marks the same chapter. Every loaded row is checked
     * again, and if none matches, no row stays selected. It relies on the adapter that init
     * creates.
     */
    public void setCurrentCapter(String currentCapter) {
        this.mCurrentCapter = currentCapter;
        for (CartoonChapterListData.Bean bean : mAdapter.getData()) {
            bean.setSelected(bean.getId() == Integer.parseInt(mCurrentCapter));
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Calls made before init has created the adapter are ignored.
     */
    public void setCapterBuyed(String capterBuyedId) {
        if ((mAdapter == null)) {
            return;
        }
        for (CartoonChapterListData.Bean bean : mAdapter.getData()) {
            // The ids are compared as text, so "42" matches row 42 but "042" does not. Rows that
            // are already bought are skipped, and the loop stops after the first change, redrawing
            // only that row.
            if ((!bean.isBuyed()) && (String.valueOf(bean.getId()).equals(capterBuyedId))) {
                bean.setBuyed(true);
                mAdapter.notifyItemChanged(mAdapter.getData().indexOf(bean));
                break;
            }
        }
    }

    /**
     * Toggles the order, updates the icon and label to match, and then asks the widget to refresh.
     * currentOrder must change before the refresh, because loadData reads it when it builds the
     * request.
     */
    @OnClick({R.id.sortLayout})
    public void onClick() {
        // 1 正序 , 2 倒序
        currentOrder = currentOrder.equals(ORDER_ASC) ? ORDER_DESC : ORDER_ASC;
        mOrderImageView.setImageResource(currentOrder.equals(ORDER_ASC) ? R.mipmap.icon_paixu_shengxu
                : R.mipmap.icon_paixu_jiangxu);
        mOrderTextView.setText(currentOrder.equals(ORDER_ASC) ? "正序" : "倒序");
        // 刷新数据
        mBaseRecyclerView.callRefreshListener();
    }
}
