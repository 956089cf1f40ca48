/*
 * Shows the hot-event list in a refreshable recycler view and opens an event's link when it is
 * tapped. A refresh fetches every event in one request, wraps each image URL for Glide and hands
 * the list to the recycler view. A load-more request is answered at once with no data. Tapping an
 * ended event shows a toast instead of routing.
 */
package com.peldevia.cartoon.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.adapter.HotEventAdapter;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.data.HotEventData;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.util.ToastUtil;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;
import com.peldevia.cartoon.util.tool.UrlRoute;

public class HotEventActivity extends BaseActivity {
    @BindView(R.id.baseRecyclerView)
    BaseRecyclerView<HotEventData.EventBean> mBaseRecyclerView;
    private HotEventAdapter mAdapter;

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_hot_event;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initToolBar("活动专区");
        // The adapter starts with no data, and the recycler view fills it through
        // onLoadDataComplete.
        mAdapter = new HotEventAdapter(null);
        mBaseRecyclerView.init(mAdapter, new BaseRecyclerView.NetworkHandle() {
            @Override
            public void init(BaseRecyclerView baseRecyclerView) {
                // All events come back from a single call, so a load-more has no later page to
                // fetch; page size 20 decides when the list counts as having no more pages.
                baseRecyclerView.setPageSize(20);
                baseRecyclerView.removeDivider();
                baseRecyclerView.getRefreshLayout().setRefreshHeader(NormalUtil.getRefreshHeader(mContext, 0xFFF6F6F6));
            }

            @Override
            public void loadData(boolean isRefresh, String page) {
                // Load-more completes immediately with null, so the recycler view finishes loading
                // without another request.
                if (!isRefresh) {
                    mBaseRecyclerView.onLoadDataComplete(null);
                    return;
                }
                sendWithoutLoading(NetWorkApi.getApi().getHotEvents(), new NetworkUtil.OnNetworkResponseListener<HotEventData>() {
                    @Override
                    public void onSuccess(HotEventData data) {
                        // The loop reads data.getEvent() without a null check, so a success
                        // response must carry an event list.
                        for (HotEventData.EventBean eventBean : data.getEvent()) {
                            eventBean.setMyGlideUrlData(new MyGlideUrlData(eventBean.getImg()));
                        }
                        mBaseRecyclerView.onLoadDataComplete(data.getEvent());
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtil.show(msg);
                        // A failed refresh shows the server message and reports the error to the
                        // recycler view.
                        mBaseRecyclerView.onLoadDataCompleteErr();
                    }
                });
            }
        });
    }

    @Override
    public void setListener(Bundle savedInstanceState) {
        mBaseRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which is the list from the last
                // refresh.
                HotEventData.EventBean item = mAdapter.getData().get(position);
                if (item.isIs_end()) {
                    ToastUtil.show("活动已结束");
                    return;
                }
                UrlRoute.jump(mActivity, item.getUrl());

            }
        });
    }
}
