/*
 * Shows a paged list of tickets under a toolbar titled 体验券. BaseRecyclerView calls loadData for
 * each page, which asks getTickets for that page in pages of 20 and hands back either the items or
 * an error. Empty and error states show the same noticket placeholder, and no listeners are set.
 */
package com.peldevia.cartoon.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.adapter.TicketAdapter;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.data.TicketData;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.ToastUtil;

public class TicketActivity extends BaseActivity {

    @BindView(R.id.baseRecyclerView)
    BaseRecyclerView mBaseRecyclerView;

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_ticket;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initToolBar("体验券");

        final TicketAdapter ticketAdapter = new TicketAdapter(null);
        mBaseRecyclerView.init(ticketAdapter, new BaseRecyclerView.NetworkHandle() {
            @Override
            public void init(BaseRecyclerView baseRecyclerView) {
                // 20 matches the page size string sent to getTickets.
                baseRecyclerView.setPageSize(20);
                baseRecyclerView.removeDivider();
                baseRecyclerView.setNodataString("暂无体验券");
                // Both views inflate the same layout, so an empty result and a failed load look
                // alike.
                baseRecyclerView.setViewCreator(new BaseRecyclerView.ViewCreator() {
                    @SuppressLint("InflateParams")
                    @Override
                    public View getNoDataView() {
                        // Inflating with a null root gives a new, unattached view on each call,
                        // and the layout root's layout_ attributes are not applied.
                        return LayoutInflater.from(mContext).inflate(R.layout.layout_placeholder_noticket, null);
                    }

                    @SuppressLint("InflateParams")
                    @Override
                    public View getErrDataView() {
                        return LayoutInflater.from(mContext).inflate(R.layout.layout_placeholder_noticket, null);
                    }
                });
            }

            @Override
            public void loadData(final boolean isInit, final String currentPageIndex) {
                // Requests without a loading view, so the list's own state is the only progress
                // shown; isInit is not used.
                sendWithoutLoading(NetWorkApi.getApi().getTickets(currentPageIndex, "20"), new NetworkUtil.OnNetworkResponseListener<TicketData>() {
                    @Override
                    public void onSuccess(TicketData ticketData) {
                        mBaseRecyclerView.onLoadDataComplete(ticketData.getItems());
                    }

                    @Override
                    public void onFail(int code, String message) {
                        // The message goes to a toast first; the list is then told the load
                        // failed, without the message.
                        ToastUtil.show(message);
                        mBaseRecyclerView.onLoadDataCompleteErr();
                    }
                });
            }
        });
    }

    @Override
    public void setListener(Bundle savedInstanceState) {

    }
}
