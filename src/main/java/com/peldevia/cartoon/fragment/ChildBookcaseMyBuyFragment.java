/*
 * Shows the comics the user has bought as a three-column paged grid with no edit mode. initAdapter
 * configures the grid and sends every page load to sendHttp, which prepares each bean and hands it
 * to the widget without sorting. A tap clears the bean's update flag and opens the cover screen
 * using the bean's id rather than its bid.
 */
package com.peldevia.cartoon.fragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.CartoonCoverActivity;
import com.peldevia.cartoon.adapter.BooksCaseLove2Adapter;
import com.peldevia.cartoon.data.BookcaseData;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;

public class ChildBookcaseMyBuyFragment extends ChildBookcaseFragmentAbs {


    /**
     * The same adapter class as the favourites tab, but setBuy is not called on it here.
     */
    private BooksCaseLove2Adapter mAdapter;


    @Override
    protected void initAdapter() {
        needCount = true;
        mAdapter = new BooksCaseLove2Adapter(null);
        mBaseRecyclerView.init(mAdapter, new BaseRecyclerView.NetworkHandle() {
            @Override
            public void init(BaseRecyclerView baseRecyclerView) {
                // The page size of 20 matches the "20" count that sendHttp passes to getMyBuy.
                baseRecyclerView.setPageSize(20);
                // The widget's default layout manager is replaced with a three-column grid.
                baseRecyclerView.getRecyclerView().setLayoutManager(new GridLayoutManager(mContext, 3));
                baseRecyclerView.setViewCreator(new BaseRecyclerView.ViewCreator() {
                    @SuppressLint("InflateParams")
                    @Override
                    public View getNoDataView() {
                        // The no-data and error cases share one placeholder layout.
                        return LayoutInflater.from(mContext).inflate(R.layout.layout_placeholder_nobuy, null);
                    }

                    @SuppressLint("InflateParams")
                    @Override
                    public View getErrDataView() {
                        return LayoutInflater.from(mContext).inflate(R.layout.layout_placeholder_nobuy, null);
                    }
                });
            }

            @Override
            public void loadData(boolean isRefresh, String page) {
                sendHttp(page);
            }
        });

    }

    @Override
    protected void sendHttp(String page) {
        sendWithoutLoading(NetWorkApi.getApi().getMyBuy(page, "20"), new NetworkUtil.OnNetworkResponseListener<BookcaseData>() {
            @Override
            public void onSuccess(BookcaseData data) {
                // Each bean gets its cover loader object and the current isEdited value, which
                // edit never changes in this class.
                for (BookcaseData.Bean bean : data.getData()) {
                    bean.setMyGlideUrlData(new MyGlideUrlData(bean.getCover()));
                    bean.setEdited(isEdited);
                }
                mBaseRecyclerView.onLoadDataComplete(data.getData());
                // The footer from getFooterView is added only while mFooterView is still null.
                if (mFooterView == null)
                    mAdapter.addFooterView(getFooterView());
            }

            @Override
            public void onFail(int errorCode, String msg) {
                mBaseRecyclerView.onLoadDataCompleteErr();
            }
        });
    }

    @Override
    public void setEvent(View fragmentView) {
        mBaseRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                BookcaseData.Bean bean = mAdapter.getData().get(position);
                // The selection branch depends on isEdited, which this class never sets; the usual
                // path clears the update flag, redraws the cell and opens the cover screen by id.
                if (isEdited) {
                    bean.setSelected(!bean.isSelected());
                    mAdapter.notifyItemChanged(mAdapter.getData().indexOf(bean));
                } else {
                    bean.setUpdate(false);
                    mAdapter.notifyItemChanged(position);
                    CartoonCoverActivity.launch(mActivity, String.valueOf(bean.getId()));
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    @Override
    protected void delete() {

    }

    @Override
    protected void selectAll() {

    }

    @Override
    protected boolean edit() {
        // Returns false, the same value the other bookcase tabs return when they decline to enter
        // edit mode.
        return false;
    }

}
