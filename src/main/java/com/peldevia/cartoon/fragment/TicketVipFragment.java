/*
 * Lists the user's VIP exchange tickets in a paged list, lets each one be redeemed after a
 * confirmation dialog, and opens the share screen from the invite button. Loading follows the list
 * widget's handler contract: configure once in init, then fetch each page in loadData and report
 * back through onLoadDataComplete or onLoadDataCompleteErr. The redeem flow in setEvent reads rows
 * from mAdapter, the same adapter given to the list in init. A successful redemption removes the
 * row locally instead of reloading, and sets the host activity's result to OK.
 */
package com.peldevia.cartoon.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.util.DialogFactory;
import com.a26c.android.frame.widget.BaseRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.ShareActivity;
import com.peldevia.cartoon.adapter.MyTicketAdapter;
import com.peldevia.cartoon.base.BaseFragment;
import com.peldevia.cartoon.data.JustStringData;
import com.peldevia.cartoon.data.MyTicketData;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.util.ToastUtil;
import com.peldevia.cartoon.widget.FirstItemVerticalMarginDecoration;
import com.peldevia.cartoon.widget.dialog.CartoonDialog;

import java.util.ArrayList;

public class TicketVipFragment extends BaseFragment {

    @BindView(R.id.baseRecyclerView) BaseRecyclerView<MyTicketData.DataBean> mBaseRecyclerView;
    /**
     * Kept as a field because the redeem flow reads rows from it and removes them.
     */
    MyTicketAdapter mAdapter;
    @Override
    public void init(View contentView, Bundle savedInstanceState) {
        mAdapter = new MyTicketAdapter(null);
        mBaseRecyclerView.init(mAdapter, new BaseRecyclerView.NetworkHandle() {
            @Override
            public void init(BaseRecyclerView baseRecyclerView) {
                baseRecyclerView.setPageSize(20);
                baseRecyclerView.removeDivider();
                baseRecyclerView.setNeedShowNoMoreFooter(false);
                baseRecyclerView.getRecyclerView().addItemDecoration(new FirstItemVerticalMarginDecoration(6));
                baseRecyclerView.getRefreshLayout().setRefreshHeader(NormalUtil.getRefreshHeader(mContext, 0xFFF6F6F6));
                baseRecyclerView.setViewCreator(new BaseRecyclerView.ViewCreator() {
                    @Override
                    public View getNoDataView() {
                        return View.inflate(mActivity, R.layout.empty_view2, null);
                    }

                    @Override
                    public View getErrDataView() {
                        return null;
                    }
                });
            }

            @Override
            public void loadData(boolean isRefresh, String loadPage) {
                // The page number is passed through as given, and the size is fixed at 20 to match
                // setPageSize.
                sendWithoutLoading(NetWorkApi.getApi().getVipTickets(loadPage, "20"),
                        new NetworkUtil.OnNetworkResponseListener<MyTicketData>() {
                    @Override
                    public void onSuccess(MyTicketData data) {
                        mBaseRecyclerView.onLoadDataComplete(data.getItems());
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtil.show(msg);
                        mBaseRecyclerView.onLoadDataCompleteErr();
                    }
                });
            }
        });
    }

    @OnClick(R.id.yaoqingTextView)
    public void onClick() {
        // The invite button only opens the share screen, through goActivity inherited from
        // BaseFragment.
        goActivity(ShareActivity.class);
    }

    @Override
    public void setEvent(View contentView) {
        // Attached to the list widget so it receives clicks on rows and on their child views; only
        // child clicks are handled.
        mBaseRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                // Only the view with id submit starts a redemption; other child views are ignored.
                if (view.getId() != R.id.submit) return;
                // The request is sent only after the user confirms; choosing cancel does nothing.
                CartoonDialog.show(mActivity, "提示", "确认使用兑换券", "取消", null, "确定", () -> {
                    // The row is looked up by the position captured at click time, and its numeric
                    // id is sent as a string.
                    MyTicketData.DataBean dataBean = mAdapter.getData().get(position);
                    send(NetWorkApi.getApi().userVipTickets(String.valueOf(dataBean.getId())),
                            new NetworkUtil.OnNetworkResponseListener<JustStringData>() {
                        @Override
                        public void onSuccess(JustStringData data) {
                            ToastUtil.show("兑换成功");
                            //刷新界面
                            mAdapter.remove(position);
                            // When the last row is removed, an empty list is reported to the
                            // widget, the same call that a load with no items makes.
                            if (mAdapter.getData().isEmpty()) {
                                mBaseRecyclerView.onLoadDataComplete(new ArrayList<>());
                            }
                            // A caller that started the host activity for a result receives
                            // RESULT_OK once any ticket has been used.
                            mActivity.setResult(Activity.RESULT_OK);
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            // On failure, the server message appears in a dialog and the row stays
                            // in place.
                            DialogFactory.show(mContext, "提示", msg, "确定", null);
                        }
                    });
                });
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ticket_vip;
    }
}
