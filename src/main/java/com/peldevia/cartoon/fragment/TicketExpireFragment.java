/*
 * Shows a paged, pull-to-refresh list of tickets. init gives the list widget an adapter and a
 * handler. The widget calls the handler's init once to configure itself, then calls loadData for
 * each refresh or next page. Each response goes back through onLoadDataComplete or
 * onLoadDataCompleteErr so the widget can end its loading state. Empty loads and failed loads show
 * the same no-ticket placeholder.
 */
package com.peldevia.cartoon.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.adapter.TicketAdapter;
import com.peldevia.cartoon.base.BaseFragment;
import com.peldevia.cartoon.data.TicketData;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.util.ToastUtil;

public class TicketExpireFragment extends BaseFragment {

    @BindView(R.id.baseRecyclerView) BaseRecyclerView<TicketData.Bean> mBaseRecyclerView;
    @Override
    public void init(View contentView, Bundle savedInstanceState) {
        // The adapter starts with no items; rows arrive only through onLoadDataComplete.
        TicketAdapter adapter = new TicketAdapter(null);
        mBaseRecyclerView.init(adapter, new BaseRecyclerView.NetworkHandle() {
            @Override
            public void init(BaseRecyclerView baseRecyclerView) {
                // Kept equal to the count of "20" sent with each request in loadData.
                baseRecyclerView.setPageSize(20);
                baseRecyclerView.removeDivider();
                baseRecyclerView.setNodataString("暂无体验券");
                baseRecyclerView.setNeedShowNoMoreFooter(false);
                baseRecyclerView.getRefreshLayout().setRefreshHeader(NormalUtil.getRefreshHeader(mContext, 0xFFF6F6F6));
                baseRecyclerView.setViewCreator(new BaseRecyclerView.ViewCreator() {
                    @Override
                    @SuppressLint("InflateParams")
                    public View getNoDataView() {
                        // Inflated with a null parent, which is why the lint warning is
                        // suppressed; the layout's root layout params are therefore not applied.
                        return LayoutInflater.from(mContext).inflate(R.layout.layout_placeholder_noticket, null);
                    }

                    @Override
                    @SuppressLint("InflateParams")
                    public View getErrDataView() {
                        return LayoutInflater.from(mContext).inflate(R.layout.layout_placeholder_noticket, null);
                    }
                });
            }

            @Override
            public void loadData(boolean isRefresh, String loadPage) {
                // The widget supplies loadPage as a string, and it is passed through unchanged
                // with a fixed page size of 20.
                sendWithoutLoading(NetWorkApi.getApi().getTickets(loadPage, "20"),
                        new NetworkUtil.OnNetworkResponseListener<TicketData>() {
                    @Override
                    public void onSuccess(TicketData data) {
                        mBaseRecyclerView.onLoadDataComplete(data.getItems());
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtil.show(msg);
                        // Reporting the error lets the widget leave its refresh or load-more state
                        // after the toast.
                        mBaseRecyclerView.onLoadDataCompleteErr();
                    }
                });
            }
        });
    }

    @Override
    public void setEvent(View contentView) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ticket_expire;
    }
}
