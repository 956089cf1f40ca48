/*
 * Shows a paged list of account bill records. The activity supplies its layout and toolbar title,
 * then hands a BillRecordsAdapter and a network callback to the bound BaseRecyclerView. When the
 * recycler view calls loadData with a page value, the callback requests that page of 20 items from
 * getZhangdan through sendWithoutLoading. It then passes either the returned list or the failure
 * message back to the recycler view.
 */
package com.peldevia.cartoon.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.adapter.BillRecordsAdapter;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.base.BillRecordsData;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.NormalUtil;

public class BillRecordsAcitivity extends BaseActivity {

    @BindView(R.id.baseRecyclerView)
    BaseRecyclerView<BillRecordsData.Bean> mBaseRecyclerView;

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_bill_acitivity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initToolBar("账户明细");
        BillRecordsAdapter billRecordsAdapter = new BillRecordsAdapter(null);
        mBaseRecyclerView.removeDivider();
        mBaseRecyclerView.init(billRecordsAdapter, new BaseRecyclerView.NetworkHandle() {
            @Override
            public void loadData(boolean refresh, String page) {
                // The page length "20" sent here must stay equal to the setPageSize(20) call in
                // init below, since both describe the same page.
                sendWithoutLoading(NetWorkApi.getApi().getZhangdan(page, "20"), new NetworkUtil.OnNetworkResponseListener<BillRecordsData>() {
                    @Override
                    public void onSuccess(BillRecordsData response) {
                        mBaseRecyclerView.onLoadDataComplete(response.getData());
                    }

                    @Override
                    public void onFail(int code, String message) {
                        mBaseRecyclerView.onLoadDataCompleteErr(message);
                    }
                });
            }

            @Override
            public void init(BaseRecyclerView baseRecyclerView) {
                mBaseRecyclerView.setPageSize(20);
                //下拉刷新的样式
                mBaseRecyclerView.getRefreshLayout().setRefreshHeader(NormalUtil.getRefreshHeader(mContext, 0xFFF6F6F6));
            }
        });
    }

    @Override
    public void setListener(Bundle savedInstanceState) {

    }
}
