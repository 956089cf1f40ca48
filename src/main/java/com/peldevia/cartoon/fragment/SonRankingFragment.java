/*
 * Shows one ranking list, chosen by the type string in the fragment arguments, and opens a
 * cartoon's cover screen on tap. init hands the adapter and a paging callback to the recycler
 * view. Every load request goes through sendHttp, which fetches the whole list in one request and
 * reports success or failure back to the recycler view.
 */
package com.peldevia.cartoon.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.CartoonCoverAcitivity;
import com.peldevia.cartoon.adapter.RankingListAdapter;
import com.peldevia.cartoon.base.BaseFragment;
import com.peldevia.cartoon.data.CartoonTypeListData;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;

public class SonRankingFragment extends BaseFragment {

    @BindView(R.id.baseRecyclerView)
    BaseRecyclerView mBaseRecyclerView;

    private RankingListAdapter mAdapter;
    private String mType;

    public static SonRankingFragment getInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        SonRankingFragment fragment = new SonRankingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void init(View rootView, Bundle savedInstanceState) {
        // Without arguments nothing is set up, and mType stays null.
        if (getArguments() == null) {
            return;
        }
        mType = getArguments().getString("type");
        mAdapter = new RankingListAdapter(null);

        mBaseRecyclerView.removeDivider();
        mBaseRecyclerView.init(mAdapter, new BaseRecyclerView.NetworkHandle() {
            @Override
            public void init(BaseRecyclerView baseRecyclerView) {
                // The page size matches the 10000 items requested in sendHttp, so one page holds
                // the whole ranking.
                baseRecyclerView.setPageSize(10000);
            }

            @Override
            public void loadData(boolean isRefresh, String nextPage) {
                // The refresh flag and the next-page token are ignored; every load asks for the
                // same full list.
                sendHttp();
            }
        });
    }

    @Override
    public void setEvent(View rootView) {
        mBaseRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data, and the bean id is passed to the cover
                // screen as a string.
                CartoonTypeListData.Bean bean = mAdapter.getData().get(position);
                CartoonCoverAcitivity.launch(mActivity, String.valueOf(bean.getId()));
            }
        });
    }

    private void sendHttp() {
        // Fetches page "1" with 10000 entries, filtered by mType, without a loading indicator.
        sendWithoutLoading(NetWorkApi.getApi().getSortList("1", "10000", mType), new NetworkUtil.OnNetworkResponseListener<CartoonTypeListData>() {
            @Override
            public void onSuccess(CartoonTypeListData data) {
                for (CartoonTypeListData.Bean bean : data.getData()) {
                    // Each cover URL is wrapped in MyGlideUrlData before the list reaches the
                    // adapter, so image loading gets that object rather than the bare string.
                    bean.setMyGlideUrlData(new MyGlideUrlData(bean.getCover()));
                }
                mBaseRecyclerView.onLoadDataComplete(data.getData());
            }

            @Override
            public void onFail(int code, String errorMsg) {
                // On failure the server's message is passed to the recycler view.
                mBaseRecyclerView.onLoadDataCompleteErr(errorMsg);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cartoon_ranking_son;
    }
}
