/*
 * Shows a paged list of completed books for one numeric category, 20 books to a page. The factory
 * stores the category in the fragment arguments, and init reads it back and builds the adapter.
 * init then gives the list widget a handle whose loadData sends one request per page and reports
 * either the rows or the failure back to the widget. setEvent opens the cover screen for the
 * tapped row, reading that row from the adapter that init created.
 */
package com.peldevia.cartoon.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.CartoonCoverActivity;
import com.peldevia.cartoon.adapter.CompleteBookAdapter;
import com.peldevia.cartoon.base.BaseFragment;
import com.peldevia.cartoon.data.CompleteBookData;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.ToastUtil;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;

import java.util.List;

public class ChildCompleteBooksFragment extends BaseFragment {
    @BindView(R.id.baseRecyclerView)
    BaseRecyclerView mBaseRecyclerView;

    /**
     * The category travels in the arguments bundle, which Android keeps when it re-creates the
     * fragment, so a new instance can still read it.
     */
    public static ChildCompleteBooksFragment getInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        ChildCompleteBooksFragment fragment = new ChildCompleteBooksFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private CompleteBookAdapter mAdapter;

    @Override
    public void init(View contentView, Bundle savedInstanceState) {
        // Without arguments no adapter or list handle is set up, so the list stays empty.
        if (getArguments() == null) {
            return;
        }
        final int type = getArguments().getInt("type");
        // The adapter starts with no data; rows reach it only through the widget's
        // onLoadDataComplete.
        mAdapter = new CompleteBookAdapter(null);
        mBaseRecyclerView.removeDivider();
        mBaseRecyclerView.init(mAdapter, new BaseRecyclerView.NetworkHandle() {
            @Override
            public void init(BaseRecyclerView baseRecyclerView) {
                // Keep this equal to the "20" page size sent with each request below, so the
                // widget's page size matches what the server returns.
                baseRecyclerView.setPageSize(20);
            }

            @Override
            public void loadData(boolean isRefresh, String page) {
                // The widget supplies page as text, and the category is turned into text for the
                // request, so category 3 is sent as "3".
                sendWithoutLoading(NetWorkApi.getApi().getCompleteBooks(String.valueOf(type), page, "20"), new NetworkUtil.OnNetworkResponseListener<CompleteBookData>() {
                    @Override
                    public void onSuccess(CompleteBookData response) {
                        List<CompleteBookData.Bean> data = response.getBooks();
                        // Each cover address is wrapped in MyGlideUrlData here, before the list is
                        // handed to the widget.
                        for (CompleteBookData.Bean bean : data) {
                            bean.setMyGlideUrlData(new MyGlideUrlData(bean.getCover()));
                        }
                        mBaseRecyclerView.onLoadDataComplete(data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // The server message is shown as a toast, and the widget is told that the
                        // load failed.
                        ToastUtil.show(msg);
                        mBaseRecyclerView.onLoadDataCompleteErr();
                    }
                });
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_just_base_recyclerview;
    }

    @Override
    public void setEvent(View contentView) {
        mBaseRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is used as an index into the adapter's current data, and the book id is
                // passed on as text, so id 305 becomes "305".
                CompleteBookData.Bean content = mAdapter.getData().get(position);
                CartoonCoverActivity.launch(mActivity, String.valueOf(content.getId()));
            }
        });
    }
}
