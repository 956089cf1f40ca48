/*
 * Shows a recommendation feed: a header with a looping image banner and a search button, an
 * optional menu header for VIP users, and a six-span grid of sections fetched from the recommend
 * endpoint. sendHttp flattens each section into a header row, its books, a see-more row and an
 * optional section banner, and records where each book landed so the section's change button can
 * swap books in place. Pull-to-refresh, load events and user level events all reload the feed, and
 * the VIP menu is added or removed to match the current level. The banner turns only between
 * onResume and onPause.
 */
package com.peldevia.cartoon.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.CartoonCoverAcitivity;
import com.peldevia.cartoon.activity.CompleteBookActivity;
import com.peldevia.cartoon.activity.HomepageActivity;
import com.peldevia.cartoon.activity.HotEventActivity;
import com.peldevia.cartoon.activity.SearchCartoonAcitivity;
import com.peldevia.cartoon.activity.VipSpecialAreaActivity;
import com.peldevia.cartoon.adapter.CartoonRecommandListAdapter;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.base.BaseFragment;
import com.peldevia.cartoon.data.CartoonRecommandListData;
import com.peldevia.cartoon.data.GetAnotherRecommanBean;
import com.peldevia.cartoon.data.RecommandSeeMoreData;
import com.peldevia.cartoon.data.eventbus.CallTypeFragmentRefreshEventBus;
import com.peldevia.cartoon.data.eventbus.LoadEventBus;
import com.peldevia.cartoon.data.eventbus.ShowHomepageIndexEventBus;
import com.peldevia.cartoon.data.eventbus.UserLevelChangedEventBus;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.AppManager;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.util.ToastUtil;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;
import com.peldevia.cartoon.util.tool.NetworkImageHolderView;
import com.peldevia.cartoon.util.tool.UrlRoute;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class A2_RecommandListFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    private CartoonRecommandListAdapter mAdapter;

    /**
     * Found in the header view inflated by initBanner rather than bound by id, so it stays null
     * until init has run.
     */
    ConvenientBanner<CartoonRecommandListData.BannerBean> convenientBanner;
    /**
     * Holds the last fetched banners; a banner click reads the URL at the clicked position here
     * and is ignored while this is null.
     */
    private List<CartoonRecommandListData.BannerBean> mBannerDataList;
    @SuppressLint("InflateParams")
    private View mTopMenuView;

    @Override
    public int getLayoutId() {
        return R.layout.a2_fragment_recommand_cartoon;
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        needCount=true;
        setBelowStatusBarMargin();
        EventBus.getDefault().register(this);
        // The adapter must exist before initBanner and initVipArea run, because both add their
        // header views to it.
        mAdapter = new CartoonRecommandListAdapter(null);
        initBanner();
        initVipArea();
        // All sections arrive in one request, so neither the refresh layout nor the adapter loads
        // more.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setRefreshHeader(NormalUtil.getRefreshHeader(mContext, Color.WHITE));
        // Six spans let a row hold three books of two spans each or two books of three spans each.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 6));
        mAdapter.setEnableLoadMore(false);
        mAdapter.setSpanSizeLookup(
                new BaseQuickAdapter.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                        // Positions past the data list, such as views that are not data items,
                        // take the full row.
                        if (position >= mAdapter.getData().size()) {
                            return 6;
                        }
                        MultiItemEntity multiItemEntity = mAdapter.getData().get(position);
                        if (multiItemEntity.getItemType() == 3) {
                            return 2;
                        } else if (multiItemEntity.getItemType() == 4) {
                            return 3;
                        } else {
                            return 6;
                        }
                    }
                }
        );
        mRecyclerView.setAdapter(mAdapter);
        sendHttp();
    }

    /**
     * Fetches the whole feed and builds a new adapter list that replaces the old one, so every
     * refresh resets each section to page 1.
     */
    private void sendHttp() {
        sendWithoutLoading(NetWorkApi.getApi().getRecommand(), new NetworkUtil.OnNetworkResponseListener<CartoonRecommandListData>() {
            @Override
            public void onSuccess(CartoonRecommandListData data) {
                mBannerDataList = data.getBanner();
                for (CartoonRecommandListData.BannerBean bannerBean : mBannerDataList) {
                    bannerBean.setMyGlideUrlData(new MyGlideUrlData(bannerBean.getImg()));
                }
                // Replaces the placeholder page set in initBanner with the fetched banners.
                convenientBanner.setPages(cbViewHolderCreator, data.getBanner());
                convenientBanner.setCanLoop(true);
                List<MultiItemEntity> items = new ArrayList<>();
                for (CartoonRecommandListData.RecommendBean bean : data.getRecommend()) {
                    bean.setCurrentPage(1);
                    // Indices into items for this section's books: with the section header at 0
                    // and six books, the list is [1, 2, 3, 4, 5, 6], the see-more row is 7 and an
                    // optional section banner is 8.
                    bean.setBeanIndexList(new ArrayList<Integer>());
                    items.add(bean);
                    for (int i = 0; i < bean.getBooks().size(); i++) {
                        CartoonRecommandListData.RecommendBean.BooksBean booksBean = bean.getBooks().get(i);
                        setGridViewProperty(i, booksBean, bean);
                        items.add(booksBean);
                        // items.size() - 1 is the index of the book just added.
                        bean.getBeanIndexList().add(items.size() - 1);
                    }
                    items.add(new RecommandSeeMoreData());
                    // A section banner row is added only when the section has a banner image.
                    if (!TextUtils.isEmpty(bean.getBanner_img())) {
                        MyGlideUrlData myGlideUrlData = new MyGlideUrlData(bean.getBanner_img());
                        items.add(new CartoonRecommandListData.RecommendBean.BannerBean(bean.getBanner_url(), myGlideUrlData));
                    }
                }
                mAdapter.setNewData(items);
                mAdapter.notifyDataSetChanged();
                mSmartRefreshLayout.finishRefresh();
            }

            @Override
            public void onFail(int errorCode, String msg) {
                mSmartRefreshLayout.finishRefresh();
                // Failures show a toast only for logged-in users; the refresh header is closed in
                // either case.
                if (AppConfig.isLogin()) {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    @Override
    public void setEvent(View view) {
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mAdapter == null || mAdapter.getData() == null) {
                    return;
                }
                MultiItemEntity data = mAdapter.getData().get(position);
                // Types 3 and 4 are books, typed by setGridViewProperty, and open the cover screen
                // by id; type 2 is a section banner whose URL is routed, with a toast when no
                // route matches.
                if (data.getItemType() == 3 || data.getItemType() == 4) {
                    CartoonRecommandListData.RecommendBean.BooksBean booksBean = (CartoonRecommandListData.RecommendBean.BooksBean) data;
                    CartoonCoverAcitivity.launch(mActivity, String.valueOf(booksBean.getId()));
                } else if (data.getItemType() == 2) {
                    CartoonRecommandListData.RecommendBean.BannerBean bannerBean = (CartoonRecommandListData.RecommendBean.BannerBean) data;
                    if (!UrlRoute.jump(mActivity, String.valueOf(bannerBean.getUrl()))) {
                        ToastUtil.show("跳转路径无效，请联系运营设置");
                    }
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MultiItemEntity data = mAdapter.getData().get(position);
                // A seeMore click switches the home screen to index 3 and asks the type fragment
                // to refresh.
                if (data.getItemType() == 5) {
                    if (view.getId() == R.id.seeMore) {
                        EventBus.getDefault().post(new ShowHomepageIndexEventBus(3));
                        EventBus.getDefault().post(new CallTypeFragmentRefreshEventBus());
                    }
                } else if (data.getItemType() == 1) {
                    if (view.getId() == R.id.change) {
                        final CartoonRecommandListData.RecommendBean recommendBean = ((CartoonRecommandListData.RecommendBean) data);
                        // Cycles pages: with a maxPage of 3, currentPage goes 1, 2, 3 and then
                        // back to 1.
                        if (recommendBean.getCurrentPage() + 1 <= recommendBean.getMaxPage()) {
                            recommendBean.setCurrentPage(recommendBean.getCurrentPage() + 1);
                        } else {
                            recommendBean.setCurrentPage(1);
                        }
                        // The page is advanced before the request, so after a failed request the
                        // next press asks for the page after it.
                        sendWithMasking(NetWorkApi.getApi().getAnotherRecommand(recommendBean.getId(), recommendBean.getCurrentPage()), new NetworkUtil.OnNetworkResponseListener<GetAnotherRecommanBean>() {
                            @Override
                            public void onSuccess(GetAnotherRecommanBean data) {
                                for (int i = 0; i < data.getBooks().size(); i++) {
                                    CartoonRecommandListData.RecommendBean.BooksBean booksBean = data.getBooks().get(i);
                                    setGridViewProperty(i, booksBean, recommendBean);
                                    // Each new book i overwrites the slot recorded for book i, so
                                    // the section keeps its place; a page must not hold more books
                                    // than the section had on first load.
                                    mAdapter.getData().set(recommendBean.getBeanIndexList().get(i), booksBean);
                                }
                                mAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onFail(int errorCode, String msg) {
                                ToastUtil.show(msg);
                            }
                        });
                    }
                }
            }
        });
        convenientBanner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (mBannerDataList == null) {
                    return;
                }
                String targetUrl = (mBannerDataList.get(position)).getUrl();
                UrlRoute.jump((BaseActivity) getActivity(), targetUrl);
            }
        });
        // A refresh reloads the feed and rechecks whether the VIP menu should show.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                sendHttp();
                initVipArea();
            }
        });
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        // The menu header belongs to this view's adapter; the next view adds its own.
        mTopMenuView = null;
        // The banner is stopped here only when the app manager reports a HomepageActivity.
        if (convenientBanner != null && AppManager.getAppManager().checkActivity(HomepageActivity.class)) {
            convenientBanner.clearFocus();
            convenientBanner.clearAnimation();
            convenientBanner.setCanLoop(false);
            convenientBanner.stopTurning();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        convenientBanner.setCanLoop(true);
        // Restarts the loop, turning pages every 5000 ms.
        convenientBanner.startTurning(5000);
    }

    @Override
    public void onPause() {
        super.onPause();
        //结束轮播
        convenientBanner.setCanLoop(false);
        convenientBanner.stopTurning();
    }

    private void initBanner() {
        // Header holding the banner and the search button; it is added to the adapter before the
        // VIP menu header.
        View headerViewGroup = LayoutInflater.from(mContext).inflate(R.layout.layout_recommand_banner_zhezao, null);
        convenientBanner = headerViewGroup.findViewById(R.id.banner);
        headerViewGroup.findViewById(R.id.searchImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchCartoonAcitivity.launch(mActivity);
            }
        });
        //轮播图高度为屏幕宽度的 10/16
        convenientBanner.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, NormalUtil.getScreenWidth(mContext) / 16 * 10));
        List<CartoonRecommandListData.BannerBean> list = new ArrayList<>();
        // A single placeholder page lets the banner show before any data arrives.
        list.add(new CartoonRecommandListData.BannerBean(new MyGlideUrlData("None")));
        convenientBanner.setPages(cbViewHolderCreator, list);
        //设置指示器图标
        convenientBanner.setPageIndicator(new int[]{R.mipmap.icon_point_unselect, R.mipmap.icon_point_select});
        //自定制指示器位置
        convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        mAdapter.addHeaderView(headerViewGroup);
    }

    @SuppressLint("InflateParams")
    private void initVipArea() {
        // Adds the menu header for VIP users and removes it otherwise; both branches check
        // mTopMenuView, so a call changes nothing when the header already matches the level.
        if (AppConfig.isBaseInfoDataVip()) {
            if (mTopMenuView == null) {
                mTopMenuView = LayoutInflater.from(mContext).inflate(R.layout.layout_recommand_banner_top, null);
                mTopMenuView.findViewById(R.id.vipLayout).setOnClickListener(mOnClickListener);
                mTopMenuView.findViewById(R.id.hotLayout).setOnClickListener(mOnClickListener);
                mTopMenuView.findViewById(R.id.completeLayout).setOnClickListener(mOnClickListener);
                mAdapter.addHeaderView(mTopMenuView);
            }
        } else {
            if (mTopMenuView != null) {
                mAdapter.removeHeaderView(mTopMenuView);
                mTopMenuView = null;
            }
        }
    }

    /**
     * Shared by the three menu entries; any other id does nothing.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.vipLayout:
                    goActivity(VipSpecialAreaActivity.class);
                    break;
                case R.id.hotLayout:
                    goActivity(HotEventActivity.class);
                    break;
                case R.id.completeLayout:
                    goActivity(CompleteBookActivity.class);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Creates one NetworkImageHolderView per banner page, both for the placeholder and for the
     * fetched pages.
     */
    private CBViewHolderCreator cbViewHolderCreator = new CBViewHolderCreator<NetworkImageHolderView<CartoonRecommandListData.BannerBean>>() {
        @Override
        public NetworkImageHolderView<CartoonRecommandListData.BannerBean> createHolder() {
            return new NetworkImageHolderView<>();
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(LoadEventBus loadEventBus) {
        // autoRefresh shows the refresh header and fires onRefresh, which calls sendHttp.
        mSmartRefreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(UserLevelChangedEventBus userLevelChangedEventBus) {
        mSmartRefreshLayout.autoRefresh();
        // initVipArea also runs through onRefresh; the null checks keep the second call from
        // adding the header twice.
        initVipArea();
    }

    /**
     * 佈局處理
     */
    private void setGridViewProperty(int position, CartoonRecommandListData.RecommendBean.BooksBean booksBean, CartoonRecommandListData.RecommendBean recommendBean) {
        // Template 2 lays books two per row as type 4, and other templates three per row as type
        // 3. Left and right flags mark the row edges: in three columns book 4 gives 4 % 3 = 1, so
        // it is neither.
        if (recommendBean.getTemplate() == 2) {
            booksBean.setType(4);
            booksBean.setRight(position % 2 == 1);
            booksBean.setLeft(position % 2 == 0);
        } else {
            booksBean.setRight(position % 3 == 2);
            booksBean.setLeft(position % 3 == 0);
            booksBean.setType(3);
        }
        booksBean.setMyGlideUrlData(new MyGlideUrlData(booksBean.getCover()));
    }
}
