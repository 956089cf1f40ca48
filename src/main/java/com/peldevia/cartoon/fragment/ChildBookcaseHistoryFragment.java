/*
 * Shows the user's reading history as a paged list that can be switched into an edit mode for
 * selecting and deleting entries. initAdapter wires the paging widget so every page request goes
 * to sendHttp, which stamps each returned bean with the current edit flag and a cover loader
 * object before handing the page back to the widget. The isEdited flag that edit toggles decides
 * what taps do: in edit mode a tap flips an item's selection, otherwise it opens the comic's cover
 * screen. delete collects the selected cids, asks for confirmation, calls the server, and removes
 * the beans from the adapter only after the server reports success.
 */
package com.peldevia.cartoon.fragment;

import android.view.View;

import com.a26c.android.frame.util.DialogFactory;
import com.a26c.android.frame.widget.BaseRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.CartoonCoverActivity;
import com.peldevia.cartoon.activity.CartoonDetailAcitivity;
import com.peldevia.cartoon.adapter.HistoryReadAdapter;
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

public class ChildBookcaseHistoryFragment extends ChildBookcaseFragmentAbs {
    /**
     * Owns the list shown by mBaseRecyclerView; selectAll, delete and edit read and change its
     * data list directly.
     */
    HistoryReadAdapter mAdapter;

    @Override
    protected void initAdapter() {
        needCount = true;

        mAdapter = new HistoryReadAdapter(null);
        mBaseRecyclerView.init(mAdapter, new BaseRecyclerView.NetworkHandle() {
            @Override
            public void init(BaseRecyclerView baseRecyclerView) {
                // The page size of 30 matches the "30" count that sendHttp sends with each
                // request.
                baseRecyclerView.setPageSize(30);
                baseRecyclerView.setViewCreator(new BaseRecyclerView.ViewCreator() {
                    @Override
                    public View getNoDataView() {
                        // The no-data and error cases inflate the same placeholder layout.
                        return View.inflate(mContext, R.layout.layout_placeholder_nobuy, null);
                    }

                    @Override
                    public View getErrDataView() {
                        return View.inflate(mContext, R.layout.layout_placeholder_nobuy, null);
                    }
                });
            }

            @Override
            public void loadData(boolean isRefresh, String page) {
                // Both refreshes and next-page loads go through sendHttp; isRefresh is not used
                // here.
                sendHttp(page);
            }
        });
    }

    @Override
    protected void sendHttp(String page) {
        sendWithoutLoading(NetWorkApi.getApi().getReadHistory(page, "30"), new NetworkUtil.OnNetworkResponseListener<BookcaseData>() {
            @Override
            public void onSuccess(BookcaseData data) {
                // The comparator returns -1 whenever the first bean is flagged as updated and 1
                // otherwise, which pushes updated entries toward the front of the page.
                Collections.sort(data.getData(), (o1, o2) -> o1.isUpdate() ? -1 : 1);
                for (BookcaseData.Bean bean : data.getData()) {
                    // Each new bean takes the current isEdited value, so a page loaded while in
                    // edit mode renders in edit style to match the rows already shown.
                    bean.setEdited(isEdited);
                    bean.setMyGlideUrlData(new MyGlideUrlData(bean.getCover()));
                }
                mBaseRecyclerView.onLoadDataComplete(data.getData());
                // The footer from getFooterView is added only while mFooterView is still null.
                if (mFooterView == null)
                    mAdapter.addFooterView(getFooterView());
            }

            @Override
            public void onFail(int errorCode, String msg) {
                // The server message is passed to the widget along with the error.
                mBaseRecyclerView.onLoadDataCompleteErr(msg);
            }
        });
    }

    @Override
    public void setEvent(View fragmentView) {
        mBaseRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                BookcaseData.Bean bean = mAdapter.getData().get(position);
                // In edit mode a tap only toggles the bean's selection and redraws that row;
                // outside edit mode it opens the comic's cover screen by bid.
                if (isEdited) {
                    bean.setSelected(!bean.isSelected());
                    mAdapter.notifyItemChanged(mAdapter.getData().indexOf(bean));
                } else {
                    CartoonCoverActivity.launch(mActivity, String.valueOf(bean.getBid()));
                }

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Only the child view with id read is handled; it opens the reader with the bean's
                // cid, title and bid.
                switch (view.getId()) {
                    case R.id.read:
                        BookcaseData.Bean bean = mAdapter.getData().get(position);
                        CartoonDetailAcitivity.languch(mActivity, String.valueOf(bean.getCid()), bean.getTitle(), String.valueOf(bean.getBid()));
                        break;
                }
            }
        });

    }

    @Override
    protected void selectAll() {
        // Marks every loaded bean as selected and redraws the whole list; it does not change
        // isEdited.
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
                // Builds a comma-separated list of selected cids. For example, cids 12 and 40 give
                // "12,40," and the trailing comma is then trimmed to "12,40".
                sb.append(bean.getCid()).append(",");
            }
        }
        if (sb.length() > 0)
            sb.deleteCharAt(sb.length() - 1);

        // With nothing selected, only a toast is shown, and no dialog or request is made.
        if (selectedCount == 0) {
            ToastUtil.show("您未选中任何漫画");
            return;
        }
        new CartoonDialog(mActivity)
                .setTitleName("提示")
                .setDescName(String.format("确认删除选中的%s条阅读记录？", selectedCount))
                .setSubmitName("确认")
                .setDialogSubmitListener(() -> {
                    // The request runs only after the user confirms the dialog; sb is final so the
                    // lambda can capture it.
                    send(NetWorkApi.getApi().deleteHistory(sb.toString()), new NetworkUtil.OnNetworkResponseListener<BaseHttpData>() {
                        @Override
                        public void onSuccess(BaseHttpData data) {
                            // An explicit iterator is used so beans can be removed from the list
                            // while walking it.
                            Iterator<BookcaseData.Bean> iterator = mAdapter.getData().iterator();
                            while (iterator.hasNext()) {
                                BookcaseData.Bean bean = iterator.next();
                                if (bean.isSelected()) {
                                    // The index is read before the removal, so it is the bean's
                                    // position in the list as it stands after earlier removals.
                                    int position = mAdapter.getData().indexOf(bean);
                                    iterator.remove();
                                    // Adds the header count to turn the data index into an adapter
                                    // position. For example, with one header, a bean at data index
                                    // 2 is notified as removed at position 3.
                                    position += mAdapter.getHeaderLayoutCount();
                                    mAdapter.notifyItemRemoved(position);
                                    // When the last bean goes, the widget is handed an empty page,
                                    // the same call used for any loaded page with no items.
                                    if (mAdapter.getData().size() == 0)
                                        mBaseRecyclerView.onLoadDataComplete(new ArrayList<>());
                                }
                            }
                        }

                        @Override
                        public void onFail(int errorCode, String msg) {
                            // On failure nothing is removed, so the selections stay for another
                            // try.
                            DialogFactory.show(mContext, "提示", msg, "确定", null);
                        }
                    });
                }).show();
    }

    @Override
    protected boolean edit() {
        // Refuses to enter edit mode when there is no adapter or no data, and returns false;
        // leaving edit mode is still allowed when the list has emptied.
        if (mAdapter == null || (mAdapter.getData().size() == 0 && !isEdited))
            return false;
        isEdited = !isEdited;
        for (BookcaseData.Bean bean : mAdapter.getData()) {
            bean.setEdited(isEdited);
            // Entering edit mode clears old selections. Leaving it keeps the selected flags, but
            // the next entry resets them here.
            if (isEdited) {
                bean.setSelected(false);
            }
        }
        mAdapter.notifyDataSetChanged();
        return true;
    }
}
