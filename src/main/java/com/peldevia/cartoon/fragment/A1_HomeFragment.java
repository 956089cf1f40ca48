/*
 * Shows the home tab: a banner header, an optional VIP shortcut header and a six-column grid of
 * recommendation sections, with pull-to-refresh. init builds the adapter before the headers are
 * added, then sendHttp fetches the recommendations and flattens each section into a list of typed
 * rows: a section header, its books, a "change" row and an optional banner row. The row indices of
 * each section's books are stored so that a "change" click can fetch the next page and overwrite
 * those same rows in place. EventBus messages and refreshes rerun the fetch and recheck whether
 * the VIP header should be shown. EventBus registration in init is paired with unregistration in
 * onDestroyView.
 */
package com.peldevia.cartoon.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.CartoonCoverActivity;
import com.peldevia.cartoon.activity.CompleteBookActivity;
import com.peldevia.cartoon.activity.HotEventActivity;
import com.peldevia.cartoon.activity.SearchCartoonAcitivity;
import com.peldevia.cartoon.activity.VipSpecialAreaActivity;
import com.peldevia.cartoon.adapter.CartoonRecommandListAdapter;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.base.BaseFragment;
import com.peldevia.cartoon.data.CartoonRecommandListData;
import com.peldevia.cartoon.data.GetAnotherRecommanBean;
import com.peldevia.cartoon.data.eventbus.CallTypeFragmentRefreshEventBus;
import com.peldevia.cartoon.data.eventbus.LoadEventBus;
import com.peldevia.cartoon.data.eventbus.ShowHomepageIndexEventBus;
import com.peldevia.cartoon.data.eventbus.UserLevelChangedEventBus;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.AutoSizeTool;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.util.ToastUtil;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;
import com.peldevia.cartoon.util.tool.GlideImageLoader;
import com.peldevia.cartoon.util.tool.UrlRoute;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class A1_HomeFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Not view-injected: it is looked up inside the inflated banner header in initBanner, so it
     * stays null until init runs.
     */
    Banner mBanner;

    private CartoonRecommandListAdapter mAdapter;

    /**
     * Holds the last fetched banner list so the banner click listener can map a position to its
     * url, and stays null until the first successful fetch.
     */
    private List<CartoonRecommandListData.BannerBean> mBannerDataList;

    /**
     * Non-null exactly while the VIP shortcut header is attached to the adapter, and initVipArea
     * relies on this to add or remove it only once.
     */
    @SuppressLint("InflateParams")
    private View mTopMenuView;

    /**
     * Shared by the three shortcut buttons in the VIP header, with each view id opening its own
     * activity.
     */
    private View.OnClickListener mOnClickListener = view -> {
        switch (view.getId()) {
            case R.id.vipLayout:
                goActivity(VipSpecialAreaActivity.class);
                break;
            case R.id.hotLayout:
                //热门活动中心
                goActivity(HotEventActivity.class);
                break;
            case R.id.completeLayout:
                //完本神作
                goActivity(CompleteBookActivity.class);
                break;
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.a1_fragment_home;
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        needCount = true;
        setBelowStatusBarMargin();
        EventBus.getDefault().register(this);
        // The adapter must exist before initBanner and initVipArea, because both add header views
        // to it. The banner is added first, so it sits above the VIP header.
        mAdapter = new CartoonRecommandListAdapter(null);
        initBanner();
        initVipArea();
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setRefreshHeader(NormalUtil.getRefreshHeader(mContext, Color.WHITE));
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 6));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Pixel offsets on every item: 24 on the left and 4 on the other three sides.
                outRect.set(24, 4, 4, 4);
                super.getItemOffsets(outRect, view, parent, state);
            }
        });
        mAdapter.setEnableLoadMore(false);
        // Rows of type 3 take 2 of 6 spans (three per line) and rows of type 4 take 3 (two per
        // line). Every other type, and any position at or past the data size, fills the whole
        // line.
        mAdapter.setSpanSizeLookup((gridLayoutManager, position) -> {
            if (position >= mAdapter.getData().size()) {
                return 6;
            }
            MultiItemEntity itemEntity = mAdapter.getData().get(position);
            if (itemEntity.getItemType() == 3)
                return 2;
            else if (itemEntity.getItemType() == 4)
                return 3;
            else
                return 6;
        });
        mRecyclerView.setAdapter(mAdapter);
        sendHttp();
    }

    private void sendHttp() {
        sendWithoutLoading(NetWorkApi.getApi().getRecommand(), new NetworkUtil.OnNetworkResponseListener<CartoonRecommandListData>() {
            @Override
            public void onSuccess(final CartoonRecommandListData cartoonRecommandListData) {
                // Each banner and book gets a MyGlideUrlData built from its image url before it
                // reaches the image loader or adapter.
                mBannerDataList = cartoonRecommandListData.getBanner();
                for (CartoonRecommandListData.BannerBean bannerBean : mBannerDataList) {
                    bannerBean.setMyGlideUrlData(new MyGlideUrlData(bannerBean.getImg()));
                }
                mBanner.setImages(cartoonRecommandListData.getBanner());
                mBanner.start();
                List<MultiItemEntity> series = new ArrayList<>();
                for (CartoonRecommandListData.RecommendBean recommendBean : cartoonRecommandListData.getRecommend()) {
                    // Template 3 sections become a single row of type 6 that carries all their
                    // books, so they get no per-book rows, indices or change row.
                    if (recommendBean.getTemplate() == 3) {
                        for (CartoonRecommandListData.RecommendBean.BooksBean bookBean : recommendBean.getBooks()) {
                            bookBean.setMyGlideUrlData(new MyGlideUrlData(bookBean.getCover()));
                        }
                        recommendBean.setItemType(6);
                        series.add(recommendBean);
                        continue;
                    }
                    recommendBean.setItemType(1);
                    // The page counter starts at 1 to match the first page this response already
                    // holds.
                    recommendBean.setCurrentPage(1);//默认在第1页
                    recommendBean.setBeanIndexList(new ArrayList<>());
                    series.add(recommendBean);
                    //换一换下面显示的动漫
                    for (int i = 0; i < recommendBean.getBooks().size(); i++) {
                        CartoonRecommandListData.RecommendBean.BooksBean bookBean = recommendBean.getBooks().get(i);
                        setGridViewProperty(i, bookBean, recommendBean);
                        series.add(bookBean);
                        // Records the row index of each book. For example, a section whose header
                        // lands at index 0 with six books puts them at 1 to 6 and stores [1..6],
                        // and its change row then lands at 7.
                        recommendBean.getBeanIndexList().add(series.size() - 1);
                    }

                    // A separate copy is used for the change row, because one object cannot carry
                    // both item type 1 and item type 5. If clone returns null, the section has no
                    // change row.
                    CartoonRecommandListData.RecommendBean clone = recommendBean.clone();
                    if (clone != null) {
                        clone.setItemType(5);
                        series.add(clone);
                    }
                    // The banner row is added only when the section has a banner image, and it
                    // ends up after the change row.
                    if (!TextUtils.isEmpty(recommendBean.getBanner_img())) {
                        MyGlideUrlData myGlideUrlData = new MyGlideUrlData(recommendBean.getBanner_img());
                        series.add(new CartoonRecommandListData.RecommendBean.BannerBean(recommendBean.getBanner_url(), myGlideUrlData));
                    }
                }
                // The whole list is replaced on every fetch, which also rebuilds the stored row
                // indices.
                mAdapter.setNewData(series);
                mAdapter.notifyDataSetChanged();
                mSmartRefreshLayout.finishRefresh();
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                // Refreshing stops on failure as well. The error toast is shown only when logged
                // in.
                mSmartRefreshLayout.finishRefresh();
                if (AppConfig.isLogin()) {
                    ToastUtil.show(errorMessage);
                }
            }
        });
    }

    @Override
    public void setEvent(View view) {
        // The listener receives the book tapped inside a row of type 6 and opens its cover page by
        // id.
        mAdapter.setOnScrollViewTypeItemClickListener(bookBean -> CartoonCoverActivity.launch(mActivity, String.valueOf(bookBean.getId())));
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The list is empty before the first successful fetch, and an empty check here
                // avoids reading a position that does not exist.
                if (mAdapter == null || mAdapter.getData().isEmpty()) return;
                MultiItemEntity item = mAdapter.getData().get(position);
                if (item.getItemType() == 3 || item.getItemType() == 4) {
                    CartoonRecommandListData.RecommendBean.BooksBean bookBean = (CartoonRecommandListData.RecommendBean.BooksBean) item;
                    CartoonCoverActivity.launch(mActivity, String.valueOf(bookBean.getId()));
                } else if (item.getItemType() == 2) {
                    CartoonRecommandListData.RecommendBean.BannerBean bannerBean = (CartoonRecommandListData.RecommendBean.BannerBean) item;
                    // UrlRoute.jump returns false when it cannot route the url, and in that case a
                    // toast is shown instead.
                    if (!UrlRoute.jump(mActivity, String.valueOf(bannerBean.getUrl()))) {
                        ToastUtil.show("跳转路径无效，请联系运营设置");
                    }
                }

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MultiItemEntity item = mAdapter.getData().get(position);
                // The clicked item is the type 5 clone, so the page counter advances on the clone,
                // not on the type 1 header.
                if (item.getItemType() == 5) {  //换一换
                    if (view.getId() == R.id.change) {
                        CartoonRecommandListData.RecommendBean recommendBean = ((CartoonRecommandListData.RecommendBean) item);
                        //计算下一页
                        if ((recommendBean.getCurrentPage() + 1) <= recommendBean.getMaxPage()) {
                            recommendBean.setCurrentPage(recommendBean.getCurrentPage() + 1);
                        } else {
                            recommendBean.setCurrentPage(1);
                        }
                        sendWithMasking(NetWorkApi.getApi().getAnotherRecommand(recommendBean.getId(), recommendBean.getCurrentPage()), new NetworkUtil.OnNetworkResponseListener<GetAnotherRecommanBean>() {
                            @Override
                            public void onSuccess(final GetAnotherRecommanBean getAnotherRecommanBean) {
                                // The i-th returned book overwrites the row at the i-th stored
                                // index, so a response must hold no more books than were first
                                // recorded for the section.
                                for (int i = 0; i < getAnotherRecommanBean.getBooks().size(); i++) {
                                    CartoonRecommandListData.RecommendBean.BooksBean bookBean = getAnotherRecommanBean.getBooks().get(i);
                                    setGridViewProperty(i, bookBean, recommendBean);
                                    //更新数值
                                    mAdapter.getData().set(recommendBean.getBeanIndexList().get(i), bookBean);
                                }
                                mAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onFail(int errorCode, String errorMessage) {
                                ToastUtil.show(errorMessage);
                            }
                        });
                    }
                } else if (item.getItemType() == 1) { //更多
                    if (view.getId() == R.id.more) {
                        //定位到类型
                        EventBus.getDefault().post(new ShowHomepageIndexEventBus(1));
                        //刷新类型
                        EventBus.getDefault().post(new CallTypeFragmentRefreshEventBus());
                    }
                } else if (item.getItemType() == 6) { //vip更多
                    if (view.getId() == R.id.more) {
                        goActivity(VipSpecialAreaActivity.class);
                    }
                }
            }
        });

        //Banner事件
        mBanner.setOnBannerListener(position -> {
            // Before the first successful fetch there is no list to look up, so the click is
            // ignored.
            if (mBannerDataList == null) return;
            String url = mBannerDataList.get(position).getUrl();
            UrlRoute.jump((BaseActivity) getActivity(), url);
        });

        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // A manual refresh refetches the content and also rechecks the VIP header, because the
            // user's VIP state may have changed.
            sendHttp();
            initVipArea();
        });
    }


    @Override
    public void onDestroyView() {
        // Undoes the registration made in init, tied to the view's lifecycle, so events do not
        // reach a fragment with no view.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Autoplay runs only while the fragment is started and is stopped again in onStop.
        mBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBanner.stopAutoPlay();
    }

    private void initBanner() {
        //banner
        View bannerView = View.inflate(mContext, R.layout.layout_recommand_banner_zhezao, null);
        bannerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AutoSizeTool.dp2px(255)));
        bannerView.findViewById(R.id.searchLayout).setOnClickListener(v -> {
            //  热搜跳转搜索界面
            SearchCartoonAcitivity.launch(mActivity);
        });
        mBanner = bannerView.findViewById(R.id.banner);
        //设置图片加载器
        mBanner.setBannerStyle(1);
        mBanner.setImageLoader(new GlideImageLoader());
        //设置banner动画效果
        mBanner.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播
        mBanner.isAutoPlay(true);
        //设置轮播时间
        mBanner.setDelayTime(5000);
        mBanner.setIndicatorGravity(6);
        // Starts with an empty image list; sendHttp supplies the real images on success.
        mBanner.setImages(new ArrayList<>());
        mBanner.start();
        mAdapter.addHeaderView(bannerView);
    }

    @SuppressLint("InflateParams")
    private void initVipArea() {
        //vip区域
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(LoadEventBus loadEventBus) {
        // autoRefresh shows the refresh header and triggers the refresh listener set in setEvent,
        // which refetches.
        mSmartRefreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(UserLevelChangedEventBus userLevelChangedEventBus) {
        mSmartRefreshLayout.autoRefresh();
        // initVipArea is also called directly, so the VIP header updates at once and does not wait
        // for the refresh.
        initVipArea();
    }

    private void setGridViewProperty(int i, CartoonRecommandListData.RecommendBean.BooksBean bookBean, CartoonRecommandListData.RecommendBean recommendBean) {
        // Template 2 gives two columns: even i is left and odd i is right. Template 1 gives three
        // columns: i % 3 of 0 is left, 2 is right and 1 is neither, so for example i = 4 is the
        // middle cell. Other templates set neither the type nor the edge flags.
        if (recommendBean.getTemplate() == 2) {
            bookBean.setType(4);
            bookBean.setRight(i % 2 == 1);
            bookBean.setLeft(i % 2 == 0);
        } else if (recommendBean.getTemplate() == 1) {
            bookBean.setRight(i % 3 == 2);
            bookBean.setLeft(i % 3 == 0);
            bookBean.setType(3);
        }
        bookBean.setMyGlideUrlData(new MyGlideUrlData(bookBean.getCover()));
    }
}
