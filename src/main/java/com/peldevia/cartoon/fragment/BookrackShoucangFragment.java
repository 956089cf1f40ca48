/*
 * Shows the user's favourites shelf as a paged list fetched 27 at a time, with an edit mode for
 * selecting and removing entries. BaseRecyclerView drives loading through the NetworkHandle's
 * loadData callback, which calls sendHttp. Each response is stamped with the current edit flag
 * before it is handed back to the list. The public edit() toggles edit mode; in that mode a tap
 * flips a row's selection, and the bottom bar's buttons either select all rows or delete the
 * selected ones after a confirmation dialog and a server call. A LoadEventBus post, or any resume
 * after the first, reloads the list from page 1.
 */
package com.peldevia.cartoon.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.util.DialogFactory;
import com.a26c.android.frame.widget.BaseRecyclerView;
import com.a26c.android.frame.widget.FakeBoldTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.CartoonCoverAcitivity;
import com.peldevia.cartoon.activity.CartoonDetailAcitivity;
import com.peldevia.cartoon.adapter.BookrackShoucangAdapter;
import com.peldevia.cartoon.base.BaseFragment;
import com.peldevia.cartoon.base.BaseHttpData;
import com.peldevia.cartoon.data.BookcaseData;
import com.peldevia.cartoon.data.eventbus.LoadEventBus;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.ToastUtil;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 书架收藏夹
 */

public class BookrackShoucangFragment extends BaseFragment {


    @BindView(R.id.baseRecyclerView)
    BaseRecyclerView mBaseRecyclerView;
    @BindView(R.id.selectedAllTextView)
    FakeBoldTextView mSelectedAllTextView;
    @BindView(R.id.deleteTextView)
    FakeBoldTextView mDeleteTextView;
    @BindView(R.id.bottomLayout)
    LinearLayout mBottomLayout;
    private BookrackShoucangAdapter mAdapter;
    /**
     * Edit-mode flag shared by the loader, the click handler and edit(). New pages copy it into
     * each bean, so freshly loaded rows render in the same mode as the rows already shown.
     */
    private boolean isEdited = false;
    /**
     * Lets the first onResume after creation pass without a fetch; every later resume reloads page
     * 1.
     */
    boolean isFirstIn = true;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_bookrack_shoucang;
    }

    @Override
    public void init(View layout, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so refresh events still reach this
        // fragment while its view is gone; a recreated view finds it registered already.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mAdapter = new BookrackShoucangAdapter(null);
        mBaseRecyclerView.init(mAdapter, new BaseRecyclerView.NetworkHandle() {
            @Override
            public void init(BaseRecyclerView baseRecyclerView) {
                // These header labels are static fields, so the assignments change the text of
                // every ClassicsHeader created afterwards, not only this one. The finish and
                // failed labels are left blank.
                ClassicsHeader.REFRESH_HEADER_PULLING = "下拉以刷新";
                ClassicsHeader.REFRESH_HEADER_REFRESHING = "正在刷新";
                ClassicsHeader.REFRESH_HEADER_LOADING = "正在加载";
                ClassicsHeader.REFRESH_HEADER_RELEASE = "释放以刷新";
                ClassicsHeader.REFRESH_HEADER_FINISH = "";
                ClassicsHeader.REFRESH_HEADER_FAILED = "";

                ClassicsHeader classicsHeader = new ClassicsHeader(mContext);
                classicsHeader.setBackgroundColor(0xFFF6F6F6);
                classicsHeader.setEnableLastTime(false);
                classicsHeader.setFinishDuration(500);
                classicsHeader.setTextSizeTitle(13);
                classicsHeader.setDrawableSize(13);
                classicsHeader.setDrawableMarginRight(10f);
                baseRecyclerView.getRefreshLayout().setRefreshHeader(classicsHeader);
                baseRecyclerView.removeDivider();
                // Kept equal to the "27" limit passed in sendHttp, so the page size the list
                // expects matches the count the server is asked for.
                baseRecyclerView.setPageSize(27);
                baseRecyclerView.setViewCreator(new BaseRecyclerView.ViewCreator() {
                    @SuppressLint("InflateParams")
                    @Override
                    public View getNoDataView() {
                        // The empty state and the error state inflate the same no-favourites
                        // placeholder, so a failed load looks the same as an empty shelf.
                        return LayoutInflater.from(mContext).inflate(R.layout.layout_placeholder_noshoucang, null);
                    }

                    @Override
                    public View getErrDataView() {
                        return LayoutInflater.from(mContext).inflate(R.layout.layout_placeholder_noshoucang, null);
                    }
                });
            }

            @Override
            public void loadData(boolean isRefresh, String page) {
                sendHttp(page);
            }
        });
    }

    /**
     * Fetches one page; page is the number string BaseRecyclerView supplies, or "1" from onResume.
     * On success each bean gets a MyGlideUrlData built from its cover for image loading, plus the
     * current edit flag. On failure the list is completed with no data and no error message.
     */
    private void sendHttp(String page) {
        sendWithoutLoading(NetWorkApi.getApi().getLoveList(page, "27"), new NetworkUtil.OnNetworkResponseListener<BookcaseData>() {
            @Override
            public void onSuccess(BookcaseData responseInfo) {
                for (BookcaseData.Bean gsonBean : responseInfo.getData()) {
                    gsonBean.setMyGlideUrlData(new MyGlideUrlData(gsonBean.getCover()));
                    gsonBean.setEdited(isEdited);
                }
                mBaseRecyclerView.onLoadDataComplete(responseInfo.getData());
            }

            @Override
            public void onFail(int err, String msg) {
                mBaseRecyclerView.onLoadDataComplete();
            }
        });
    }

    @Override
    public void setEvent(View layout) {
        mBaseRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                BookcaseData.Bean bean = mAdapter.getData().get(position);
                // In edit mode a tap toggles the row's selection and redraws only that row;
                // otherwise it opens the cover screen for the bean's bid.
                if (isEdited) {
                    bean.setSelected(!bean.isSelected());
                    mAdapter.notifyItemChanged(mAdapter.getData().indexOf(bean));
                } else {
                    CartoonCoverAcitivity.launch(mActivity, String.valueOf(bean.getBid()));
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Only the xukanLayout child is handled; it opens the detail activity with the
                    // bean's cid, title and bid, the ids passed as strings.
                    case R.id.xukanLayout:
                        BookcaseData.Bean bean = mAdapter.getData().get(position);
                        CartoonDetailAcitivity.languch(mActivity, String.valueOf(bean.getCid()), bean.getTitle(), String.valueOf(bean.getBid()));
                        break;
                }
            }
        });
    }

    @OnClick({R.id.selectedAllTextView, R.id.deleteTextView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.selectedAllTextView:
                // Marks every loaded bean as selected. This path never clears selections, so
                // pressing it again leaves all rows selected.
                for (BookcaseData.Bean bean : mAdapter.getData()) {
                    bean.setSelected(true);
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.deleteTextView:
                deleteLove();
                break;
        }
    }

    /**
     * 将选中的漫画移出收藏夹
     */
    private void deleteLove() {
        // Joins the selected bids with commas and trims the trailing comma; for example, selected
        // bids 12 and 40 give "12,40".
        final StringBuilder builder = new StringBuilder();
        int count = 0;
        for (BookcaseData.Bean bean : mAdapter.getData()) {
            if (bean.isSelected()) {
                count++;
                builder.append(bean.getBid()).append(",");
            }
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }

        // With nothing selected the user gets a toast, and no dialog or request follows.
        if (count == 0) {
            ToastUtil.show("您未选中任何漫画");
            return;
        }
        // Only the confirm button has a listener. It sends the joined ids with send, which unlike
        // the list fetch shows loading.
        DialogFactory.show(mContext, "提示", String.format("您已选中%s本漫画，是否确认移出收藏夹？", count), "取消", null, "确认移出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                send(NetWorkApi.getApi().deleteLove(builder.toString()), new NetworkUtil.OnNetworkResponseListener<BaseHttpData>() {
                    @Override
                    public void onSuccess(BaseHttpData responseInfo) {
                        // Removes selected rows through the iterator, so the list is not modified
                        // behind the loop. The index is read before each removal and offset by the
                        // header count, because notifyItemRemoved takes adapter positions. For
                        // example, with rows A, B, C and B and C selected, B is removed at index
                        // 1, then C, now also at index 1, is removed there.
                        Iterator<BookcaseData.Bean> iterator = mAdapter.getData().iterator();
                        while (iterator.hasNext()) {
                            BookcaseData.Bean bean = iterator.next();
                            if (bean.isSelected()) {
                                int index = mAdapter.getData().indexOf(bean);
                                iterator.remove();
                                mAdapter.notifyItemRemoved(index + mAdapter.getHeaderLayoutCount());
                            }
                        }
                        mBaseRecyclerView.onLoadDataComplete();
                    }

                    @Override
                    public void onFail(int err, String msg) {
                        // A failure shows the server's message in a dialog and leaves the
                        // selection untouched.
                        DialogFactory.show(mContext, "提示", msg, "确定", null);
                    }
                });
            }
        });
    }

    /**
     * Toggles edit mode. Entering it clears every selection, so older choices do not carry over.
     * The bottom bar is visible only in edit mode, and the whole list is redrawn so each row
     * reflects the new flag.
     */
    public void edit() {
        isEdited = !isEdited;
        for (BookcaseData.Bean bean : mAdapter.getData()) {
            bean.setEdited(isEdited);
            if (isEdited) {
                bean.setSelected(false);
            }
        }
        mBottomLayout.setVisibility(isEdited ? View.VISIBLE : View.GONE);
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(LoadEventBus data) {
        mBaseRecyclerView.callRefreshListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init, which is skipped if the fragment is already
        // registered.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstIn) {//第一次启动时不处理
            isFirstIn = false;
        } else {
            // Resets the list's page index together with the direct page-1 fetch, so later paging
            // starts over.
            mBaseRecyclerView.setPageIndex(1);
            sendHttp("1");
        }
    }
}
