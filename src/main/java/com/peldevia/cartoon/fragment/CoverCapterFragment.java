/*
 * Shows one book's chapter list in pages of 30, sorted ascending or descending by a toggle, and
 * preloads chapter covers with Glide. getInstance packs the book id and chapter count into the
 * arguments. init reads them, registers for purchase events and sets up BaseRecyclerView, whose
 * loadData requests a page in currentOrder. Tapping the sort control flips the order and refreshes
 * the list, tapping a chapter opens the detail screen, and a BuyCapterEventBus event marks the
 * matching chapter as bought in place.
 */
package com.peldevia.cartoon.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.util.FixedPreloadSizeProvider;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.CartoonDetailAcitivity;
import com.peldevia.cartoon.adapter.CartoonCapterListAdapter;
import com.peldevia.cartoon.base.BaseFragment;
import com.peldevia.cartoon.data.CartoonChapterListData;
import com.peldevia.cartoon.data.eventbus.BuyCapterEventBus;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CoverCapterFragment extends BaseFragment {


    /**
     * Both values are stored as strings; capterCount is only shown in the title text.
     */
    public static CoverCapterFragment getInstance(String id,String capterCount) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("capterCount", capterCount);
        CoverCapterFragment coverCapterFragment = new CoverCapterFragment();
        coverCapterFragment.setArguments(bundle);
        return coverCapterFragment;
    }

    @BindView(R.id.nameTextView)
    TextView mNameTextView;
    @BindView(R.id.statusImageView)
    ImageView mStatusImageView;
    @BindView(R.id.statusTextView)
    TextView mStatusTextView;
    @BindView(R.id.statusLayout)
    LinearLayout mStatusLayout;
    @BindView(R.id.baseRecyclerView)
    BaseRecyclerView mCapterBaseRecyclerView;
    private CartoonCapterListAdapter mCartoonCapterAdapter;
    private String mId;
    /**
     * Holds ORDER_ASC or ORDER_DESC and is sent with every page request, so a change takes effect
     * on the next load.
     */
    private int currentOrder;
    /**
     * 升序
     */
    public static final int ORDER_ASC = 1;
    /**
     * 降序
     */
    public static final int ORDER_DESC = 2;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cover_capter_;
    }

    @Override
    public void init(View layout, Bundle savedInstanceState) {
        // Without arguments init returns early, skipping the event registration, the adapter and
        // the list setup.
        if (getArguments() == null) {
            return;
        }
        EventBus.getDefault().register(this);
        mId = getArguments().getString("id");
        mNameTextView.setText(String.format("章节列表（%s）", getArguments().getString("capterCount")));
        currentOrder = ORDER_ASC;
        updateOrderView();
        mCartoonCapterAdapter = new CartoonCapterListAdapter(null);
        mCapterBaseRecyclerView.removeDivider();
        mCapterBaseRecyclerView.init(mCartoonCapterAdapter, new BaseRecyclerView.NetworkHandle() {
            @Override
            public void init(BaseRecyclerView baseRecyclerView) {
                // Matches the "30" limit sent with each getChapterById request.
                baseRecyclerView.setPageSize(30);
                // A rebound duration of 0 makes the refresh layout snap back without animating.
                baseRecyclerView.getRefreshLayout().setReboundDuration(0);
                mCapterBaseRecyclerView.setViewCreator(new BaseRecyclerView.ViewCreator() {
                    @Override
                    public View getNoDataView() {
                        return LayoutInflater.from(mContext).inflate(R.layout.layout_nodata, null);
                    }

                    @Override
                    public View getErrDataView() {
                        return LayoutInflater.from(mContext).inflate(R.layout.layout_err, null);
                    }
                });
            }

            @Override
            public void loadData(boolean isRefresh, String page) {
                // Request parameters are the book id, the page number, the fixed limit of 30, and
                // the current order code.
                sendWithoutLoading(NetWorkApi.getApi().getChapterById(mId, page,"30",currentOrder), new NetworkUtil.OnNetworkResponseListener<CartoonChapterListData>() {
                    @Override
                    public void onSuccess(CartoonChapterListData data) {
                        for (CartoonChapterListData.Bean bean : data.getData()) {
                            bean.setMyGlideUrlData(new MyGlideUrlData(bean.getCover()));
                        }
                        // This runs on each successful page, attaching one more preloader to the
                        // RecyclerView. Each preloader looks up to 12 items ahead at a fixed
                        // 500x2000 size, matching the override in mPreloadModelProvider's
                        // RequestOptions so preloaded images share the display requests' cache
                        // keys.
                        FixedPreloadSizeProvider<CartoonChapterListData.Bean> sizeProvider =
                                new FixedPreloadSizeProvider<>(500, 2000);
                        RecyclerViewPreloader<CartoonChapterListData.Bean> preloader =
                                new RecyclerViewPreloader<>(Glide.with(CoverCapterFragment.this), mPreloadModelProvider, sizeProvider, 12);
                        mCapterBaseRecyclerView.getRecyclerView().addOnScrollListener(preloader);
                        mCapterBaseRecyclerView.onLoadDataComplete(data.getData());
                    }

                    @Override
                    public void onFail(int err, String msg) {
                        // Unlike the shelf, a failure here shows the error view with the server's
                        // message.
                        mCapterBaseRecyclerView.onLoadDataCompleteErr(msg);
                    }
                });
            }
        });
    }

    @Override
    public void setEvent(View layout) {
        mCapterBaseRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                CartoonChapterListData.Bean bean = mCartoonCapterAdapter.getData().get(position);
                // Opens the detail screen with the chapter id, the chapter title and the book id
                // mId.
                CartoonDetailAcitivity.languch(mActivity, String.valueOf(bean.getId()), bean.getTitle(), mId);
            }
        });
    }

    /**
     * Gives the preloader one bean per adapter position, or an empty list when the entry is null
     * or the position is out of range and get throws. Each bean's image request loads its
     * MyGlideUrlData with the same 500x2000 override used for preload sizing.
     */
    private ListPreloader.PreloadModelProvider<CartoonChapterListData.Bean> mPreloadModelProvider =
            new ListPreloader.PreloadModelProvider<CartoonChapterListData.Bean>() {
                RequestOptions requestOptions = new RequestOptions().override(500, 2000);

                @NonNull
                @Override
                public List<CartoonChapterListData.Bean> getPreloadItems(int position) {
                    try {
                        CartoonChapterListData.Bean bean = mCartoonCapterAdapter.getData().get(position);
                        if (bean == null) {
                            return Collections.emptyList();
                        } else {
                            return Collections.singletonList(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return Collections.emptyList();
                    }
                }

                @Override
                public RequestBuilder getPreloadRequestBuilder(CartoonChapterListData.Bean item) {
                    return Glide.with(CoverCapterFragment.this).load(item.getMyGlideUrlData()).apply(requestOptions);
                }
            };

    private void updateOrderView() {
        // Any value other than ORDER_ASC is shown as descending.
        if (currentOrder == ORDER_ASC) {
            mStatusTextView.setText("升序");
            mStatusImageView.setImageResource(R.mipmap.icon_paixu_shengxu);
        } else {
            mStatusTextView.setText("降序");
            mStatusImageView.setImageResource(R.mipmap.icon_paixu_jiangxu);
        }
    }

    @OnClick(R.id.statusLayout)
    public void onClick() {
        //当前状态为正在刷新时不处理
        if (mCapterBaseRecyclerView.getRefreshLayout().getState().isOpening) {
            return;
        }
        // Flips the order, for example ORDER_ASC (1) to ORDER_DESC (2), then updates the label and
        // triggers a refresh so page 1 reloads with the new order.
        currentOrder = currentOrder == ORDER_ASC ? ORDER_DESC : ORDER_ASC;
        updateOrderView();
        mCapterBaseRecyclerView.callRefreshListener();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(BuyCapterEventBus data) {
        // Compares every loaded chapter's id with the event's id. Each match is marked bought and
        // only its row is redrawn; with no match nothing changes.
        for (CartoonChapterListData.Bean bean : mCartoonCapterAdapter.getData()) {
            if (bean.getId() == data.getId()) {
                bean.setBuyed(true);
                mCartoonCapterAdapter.notifyItemChanged(mCartoonCapterAdapter.getData().indexOf(bean));

            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in init, which runs again for each new view.
        EventBus.getDefault().unregister(this);
    }
}
