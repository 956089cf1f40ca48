/*
 * Shows one ranking list, chosen by a string type, in pages of 20. On each refresh the first three
 * entries are lifted out of the list into a header with three slots. loadData fetches a page and
 * wraps every cover for Glide; on a refresh it passes the list to setHeaderView, which removes up
 * to three items before the rest reach the widget. The header view is inflated and attached to the
 * adapter once, and every later refresh reuses it. Tapping a list row or a filled header slot
 * opens the cover screen for that entry.
 */
package com.peldevia.cartoon.fragment;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.CartoonCoverActivity;
import com.peldevia.cartoon.adapter.CartoonListAdapter;
import com.peldevia.cartoon.base.BaseFragment;
import com.peldevia.cartoon.data.CartoonTypeListData;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;

import java.util.List;

public class ChildRankingFragment extends BaseFragment {
    @BindView(R.id.baseRecyclerView)
    BaseRecyclerView<CartoonTypeListData.Bean> mBaseRecyclerView;
    /**
     * These are the views of the three header slots, and they stay null until the first refresh
     * calls setHeaderView.
     */
    private ImageView mLogo1ImageView;
    private TextView mPoint1TextView;
    private TextView mTitle1TextView;
    private TextView mDesc1TextView;
    private ImageView mLogo2ImageView;
    private TextView mPoint2TextView;
    private TextView mTitle2TextView;
    private TextView mDesc2TextView;
    private ImageView mLogo3ImageView;
    private TextView mPoint3TextView;
    private TextView mTitle3TextView;
    private TextView mDesc3TextView;
    private ConstraintLayout mNo1Layout;
    private ConstraintLayout mNo2Layout;
    private ConstraintLayout mNo3Layout;

    public static ChildRankingFragment getInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        ChildRankingFragment fragment = new ChildRankingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Read once from the arguments in init and sent with every page request.
     */
    String mType;
    private CartoonListAdapter mAdapter;

    @Override
    public void init(View contentView, Bundle savedInstanceState) {
        // Without arguments neither the adapter nor the list handle is created.
        if (getArguments() == null) {
            return;
        }
        mType = getArguments().getString("type");
        mAdapter = new CartoonListAdapter(null);
        mBaseRecyclerView.removeDivider();
        mBaseRecyclerView.init(mAdapter, new BaseRecyclerView.NetworkHandle() {
            @Override
            public void init(BaseRecyclerView baseRecyclerView) {
                baseRecyclerView.setPageSize(20);
                baseRecyclerView.setNeedShowNoMoreFooter(false);
            }

            @Override
            public void loadData(boolean isRefresh, String page) {
                sendWithoutLoading(NetWorkApi.getApi().getSortList(page, "20", mType), new NetworkUtil.OnNetworkResponseListener<CartoonTypeListData>() {
                    @Override
                    public void onSuccess(CartoonTypeListData response) {
                        List<CartoonTypeListData.Bean> data = response.getData();
                        for (CartoonTypeListData.Bean bean : data) {
                            bean.setMyGlideUrlData(new MyGlideUrlData(bean.getCover()));
                        }

                        // Only a refresh fills the header, so later pages go straight into the
                        // list without losing any items.
                        if (isRefresh) {
                            // setHeaderView removes items from this same list, so it must run
                            // before onLoadDataComplete; otherwise the top entries would also show
                            // up as ordinary rows.
                            setHeaderView(data);
                        }

                        mBaseRecyclerView.onLoadDataComplete(data);
                        // 17 is 20 minus the three header items. A refresh that leaves 17 means a
                        // full page, so load-more is turned back on after one second, once the
                        // widget has taken a short page as the end. Later pages are judged by the
                        // widget alone.
                        if (isRefresh && data.size() >= 17) {
                            mActivity.postDelayed(1000L, () -> {
                                mBaseRecyclerView.getRefreshLayout().setEnableLoadMore(true);
                                mBaseRecyclerView.getRefreshLayout().setNoMoreData(false);
                            });
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // No toast is shown here; the widget receives the message together with
                        // the failure.
                        mBaseRecyclerView.onLoadDataCompleteErr(msg);
                    }
                });
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cartoon_ranking_son;
    }

    @Override
    public void setEvent(View contentView) {
        mBaseRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                CartoonTypeListData.Bean content = mAdapter.getData().get(position);
                CartoonCoverActivity.launch(mActivity, String.valueOf(content.getId()));
            }
        });
    }

    /**
     * Inflated on the first refresh and then kept, so addHeaderView runs only once and repeated
     * refreshes do not stack up headers.
     */
    private View mHeaderView;

    /**
     * Fills the header from the front of datas and shortens datas by up to three items.
     */
    final void setHeaderView(List<CartoonTypeListData.Bean> datas) {
        // The slot views are looked up only once, right after inflation, and later calls reuse the
        // stored references.
        if (mHeaderView == null) {
            mHeaderView = View.inflate(mContext, R.layout.layout_rank_header, null);
            mLogo1ImageView = mHeaderView.findViewById(R.id.logo1ImageView);
            mPoint1TextView = mHeaderView.findViewById(R.id.point1TextView);
            mTitle1TextView = mHeaderView.findViewById(R.id.title1TextView);
            mDesc1TextView = mHeaderView.findViewById(R.id.desc1TextView);

            mLogo2ImageView = mHeaderView.findViewById(R.id.logo2ImageView);
            mPoint2TextView = mHeaderView.findViewById(R.id.point2TextView);
            mTitle2TextView = mHeaderView.findViewById(R.id.title2TextView);
            mDesc2TextView = mHeaderView.findViewById(R.id.desc2TextView);

            mLogo3ImageView = mHeaderView.findViewById(R.id.logo3ImageView);
            mPoint3TextView = mHeaderView.findViewById(R.id.point3TextView);
            mTitle3TextView = mHeaderView.findViewById(R.id.title3TextView);
            mDesc3TextView = mHeaderView.findViewById(R.id.desc3TextView);
            mNo1Layout = mHeaderView.findViewById(R.id.no1Layout);
            mNo2Layout = mHeaderView.findViewById(R.id.no2Layout);
            mNo3Layout = mHeaderView.findViewById(R.id.no3Layout);
            mAdapter.addHeaderView(mHeaderView);
        }

        // The first item taken fills the slot whose views are numbered 2, the second fills slot 1,
        // and the third fills slot 3. If fewer than three items arrive, the remaining slots are
        // not touched and keep whatever content and visibility they had before.
        if (datas.size() > 0) {
            // remove(0) shifts the list each time, so each block takes the next entry in order.
            CartoonTypeListData.Bean data = datas.remove(0);
            mPoint2TextView.setText(data.getScore());
            mTitle2TextView.setText(data.getTitle());
            mDesc2TextView.setText(data.getAuthor());
            Glide.with(mContext).load(data.getMyGlideUrlData()).apply(AppConfig.getRoundRequestOptions_3_4()).into(mLogo2ImageView);
            mNo2Layout.setVisibility(View.VISIBLE);
            // The lambda captures this block's data, so the slot keeps opening the entry it shows
            // until a later refresh sets a new listener.
            mNo2Layout.setOnClickListener(v -> CartoonCoverActivity.launch(mActivity, String.valueOf(data.getId())));
        }

        if (datas.size() > 0) {
            CartoonTypeListData.Bean data = datas.remove(0);
            mPoint1TextView.setText(data.getScore());
            mTitle1TextView.setText(data.getTitle());
            mDesc1TextView.setText(data.getAuthor());
            Glide.with(mContext).load(data.getMyGlideUrlData()).apply(AppConfig.getRoundRequestOptions_3_4()).into(mLogo1ImageView);
            mNo1Layout.setVisibility(View.VISIBLE);
            mNo1Layout.setOnClickListener((v) -> {
                CartoonCoverActivity.launch(mActivity, String.valueOf(data.getId()));
            });
        }

        if (datas.size() > 0) {
            CartoonTypeListData.Bean data = datas.remove(0);
            mPoint3TextView.setText(data.getScore());
            mTitle3TextView.setText(data.getTitle());
            mDesc3TextView.setText(data.getAuthor());
            Glide.with(mContext).load(data.getMyGlideUrlData()).apply(AppConfig.getRoundRequestOptions_3_4()).into(mLogo3ImageView);
            mNo3Layout.setVisibility(View.VISIBLE);
            mNo3Layout.setOnClickListener(v -> CartoonCoverActivity.launch(mActivity, String.valueOf(data.getId())));
        }
    }

}
