/*
 * Shows the user's favourite comics as a three-column paged grid with the same edit, select-all
 * and delete flow as the history list. initAdapter sets up the grid and routes page loads to
 * sendHttp, which prepares each bean's cover loader and edit flag, sorts updated entries forward,
 * and passes the page to the widget. The shared isEdited flag, toggled by edit, decides whether a
 * tap selects an item or opens its cover screen. delete sends the selected bids to the server
 * after a confirmation dialog and drops the beans locally once the server reports success.
 */
package com.peldevia.cartoon.fragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.a26c.android.frame.util.DialogFactory;
import com.a26c.android.frame.widget.BaseRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.CartoonCoverActivity;
import com.peldevia.cartoon.adapter.BooksCaseLove2Adapter;
import com.peldevia.cartoon.base.BaseHttpData;
import com.peldevia.cartoon.data.BookcaseData;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.ToastUtil;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;
import com.peldevia.cartoon.widget.dialog.CartoonDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class ChildBookcaseLoveFragment extends ChildBookcaseFragmentAbs {
    /**
     * Holds the grid's data; its list is what selectAll, delete and edit iterate over.
     */
    BooksCaseLove2Adapter mAdapter;

    @Override
    protected void initAdapter() {
        needCount = true;
        mAdapter = new BooksCaseLove2Adapter(null);
        // The adapter is told this list is not the purchased list, although it uses the same
        // adapter class as the purchases tab.
        mAdapter.setBuy(false);
        mBaseRecyclerView.init(mAdapter, new BaseRecyclerView.NetworkHandle() {
            @Override
            public void init(BaseRecyclerView baseRecyclerView) {
                // The page size of 30 matches the "30" count that sendHttp passes to getLoveList.
                baseRecyclerView.setPageSize(30);
                // Replaces the widget's default layout manager with a three-column grid.
                baseRecyclerView.getRecyclerView().setLayoutManager(new GridLayoutManager(mContext, 3));
                baseRecyclerView.setViewCreator(new BaseRecyclerView.ViewCreator() {
                    @SuppressLint("InflateParams")
                    @Override
                    public View getNoDataView() {
                        // The no-data and error views both inflate the same placeholder layout.
                        return LayoutInflater.from(mContext).inflate(R.layout.layout_placeholder_nobuy, null);
                    }

                    @SuppressLint("InflateParams")
                    @Override
                    public View getErrDataView() {
                        return LayoutInflater.from(mContext).inflate(R.layout.layout_placeholder_nobuy, null);
                    }
                });
            }

            @Override
            public void loadData(boolean isRefresh, String page) {
                sendHttp(page);
            }
        });
    }

    @Override
    protected void sendHttp(String page) {
        sendWithoutLoading(NetWorkApi.getApi().getLoveList(page, "30"), new NetworkUtil.OnNetworkResponseListener<BookcaseData>() {
            @Override
            public void onSuccess(BookcaseData data) {
                // Every bean gets a cover loader object and the current edit flag, so pages
                // fetched during edit mode match the rows already shown.
                for (BookcaseData.Bean bean : data.getData()) {
                    bean.setMyGlideUrlData(new MyGlideUrlData(bean.getCover()));
                    bean.setEdited(isEdited);
                }
                // The comparator returns -1 whenever the first bean is flagged as updated and 1
                // otherwise, moving updated entries toward the front.
                Collections.sort(data.getData(), (o1, o2) -> o1.isUpdate() ? -1 : 1);
                mBaseRecyclerView.onLoadDataComplete(data.getData());
                // The footer from getFooterView is added only while mFooterView is still null.
                if (mFooterView == null)
                    mAdapter.addFooterView(getFooterView());
            }

            @Override
            public void onFail(int errorCode, String msg) {
                // The error is reported without the server message.
                mBaseRecyclerView.onLoadDataCompleteErr();
            }
        });
    }

    @Override
    public void setEvent(View fragmentView) {
        mBaseRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                BookcaseData.Bean bean = mAdapter.getData().get(position);
                // In edit mode a tap only toggles selection. Otherwise it clears the bean's update
                // flag and redraws the cell before opening the cover screen by bid.
                if (isEdited) {
                    bean.setSelected(!bean.isSelected());
                    mAdapter.notifyItemChanged(mAdapter.getData().indexOf(bean));
                } else {
                    bean.setUpdate(false);
                    mAdapter.notifyItemChanged(position);
                    CartoonCoverActivity.launch(mActivity, String.valueOf(bean.getBid()));
                }

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

    }

    @Override
    protected boolean edit() {
        // Entering edit mode is refused, with false returned, when there is no adapter or no data;
        // leaving edit mode is always allowed.
        if (mAdapter == null || (mAdapter.getData().size() == 0 && !isEdited))
            return false;
        isEdited = !isEdited;
        for (BookcaseData.Bean bean : mAdapter.getData()) {
            bean.setEdited(isEdited);
            // Selections are cleared only when entering edit mode.
            if (isEdited) {
                bean.setSelected(false);
            }
        }
        mAdapter.notifyDataSetChanged();
        return true;
    }

    @Override
    protected void selectAll() {
        // Selects every loaded bean and redraws the whole grid.
        for (BookcaseData.Bean bean : mAdapter.getData()) {
            bean.setSelected(true);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void delete() {
        final StringBuilder sb = new StringBuilder();
        int selectedCount = 0;
        for (BookcaseData.Bean bean : mAdapter.getData()) {
            if (bean.isSelected()) {
                selectedCount++;
                // Unlike the history tab, favourites are identified by bid. For example, bids 7
                // and 9 end up as "7,9" once the trailing comma is trimmed.
                sb.append(bean.getBid()).append(",");
            }
        }
        if (sb.length() > 0)
            sb.deleteCharAt(sb.length() - 1);
        // With no selection, only a toast is shown and no request is sent.
        if (selectedCount == 0) {
            ToastUtil.show("您未选中任何漫画");
            return;
        }

        new CartoonDialog(mActivity)
                .setTitleName("提示")
                .setDescName(String.format("您已选中%s本漫画，是否确认移出收藏夹？", selectedCount))
                .setSubmitName("确认")
                .setDialogSubmitListener(() -> {
                    // The removal request is sent only after the dialog's confirm button is
                    // pressed.
                    send(NetWorkApi.getApi().deleteLove(sb.toString()), new NetworkUtil.OnNetworkResponseListener<BaseHttpData>() {
                        @Override
                        public void onSuccess(BaseHttpData data) {
                            Iterator<BookcaseData.Bean> iterator = mAdapter.getData().iterator();
                            while (iterator.hasNext()) {
                                BookcaseData.Bean bean = iterator.next();
                                if (bean.isSelected()) {
                                    // The index is taken before iterator.remove, and the header
                                    // count is added to it. For example, with no header, the bean
                                    // at index 0 is notified as removed at position 0.
                                    int position = mAdapter.getData().indexOf(bean);
                                    iterator.remove();
                                    position += mAdapter.getHeaderLayoutCount();
                                    mAdapter.notifyItemRemoved(position);
                                    // Emptying the list hands the widget an empty page, the same
                                    // call used for a load that returned no items.
                                    if (mAdapter.getData().size() == 0)
                                        mBaseRecyclerView.onLoadDataComplete(new ArrayList<>());
                                }
                            }
                        }

                        @Override
                        public void onFail(int errorCode, String msg) {
                            // On failure the beans and their selections are left in place.
                            DialogFactory.show(mContext, "提示", msg, "确定", null);
                        }
                    });
                }).show();
    }
}
