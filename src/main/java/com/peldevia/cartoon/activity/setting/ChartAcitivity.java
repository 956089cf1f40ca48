/*
 * Runs a chat screen: it loads message history page by page into a bottom-anchored list, lets the
 * user send text or a picked image, and polls for new replies. The first successful history load,
 * with pageIndex 1, scrolls to the bottom and starts a 7-second interval. Each tick of that
 * interval asks the server for messages after the id of the last list item. Pull-to-refresh
 * fetches older pages and prepends them, while sends and polled replies are appended; all of these
 * share mResultList and mChartAdapter on the main thread. onDestroy stops the interval.
 */
package com.peldevia.cartoon.activity.setting;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.adapter.OnGetImageSuccessAdapter;
import com.a26c.android.frame.util.AndroidScheduler;
import com.a26c.android.frame.util.DialogFactory;
import com.a26c.android.frame.widget.UploadPhotoDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.adapter.ChartAdapter;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.base.ChartData;
import com.peldevia.cartoon.base.OnCheckPermissionListener;
import com.peldevia.cartoon.data.JustStringData;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.network.loading.DialogLoadingView;
import com.peldevia.cartoon.util.LL;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;

public class ChartAcitivity extends BaseActivity {

    /**
     * Seconds before the first poll and also between polls; see startThread.
     */
    public static final int INITIAL_DELAY = 7;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.contentEditText)
    EditText mContentEditText;
    /**
     * Backing list shared with the adapter and changed in place; older pages are prepended and new
     * messages appended, so index 0 is the top of the chat.
     */
    private List<ChartData.Bean> mResultList = new ArrayList<>();
    private ChartAdapter mChartAdapter;
    @BindView(R.id.submitButton)
    TextView mSubmitButton;
    /**
     * Next history page to request; it starts at 1 and is advanced only on success, so a failed
     * load retries the same page.
     */
    private int pageIndex = 1;
    private LinearLayoutManager mLinearLayoutManager;
    private UploadPhotoDialog mUploadPhotoDialog;
    @BindView(R.id.descTextView)
    TextView mDescTextView;
    /**
     * Holds the polling subscription so onDestroy can cancel it; it stays null until the first
     * page has loaded.
     */
    private Subscriber<Long> mSubscriber;

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_chart_acitivity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initToolBar("在线客服");
        mChartAdapter = new ChartAdapter(mResultList);
        recyclerView.setAdapter(mChartAdapter);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        // 倒过来，实现聊天室
        mLinearLayoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        // Only pull-down refresh is used, and it fetches older history rather than reloading.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setRefreshHeader(NormalUtil.getRefreshHeader(mContext, 0xFFF5F5F5));
        // Only this first load shows the blocking loading dialog; later refreshes rely on the
        // refresh header.
        sendHttp(true);
    }

    @Override
    public void setListener(Bundle savedInstanceState) {
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                sendHttp(false);
            }
        });
    }

    @OnClick({R.id.submitButton, R.id.selectImageView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submitButton:
                // Empty or whitespace-only input sends nothing.
                final String content = mContentEditText.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                // The button stays disabled until either callback runs, so a second tap cannot
                // post the same text twice.
                mSubmitButton.setClickable(false);
                sendWithoutLoading(NetWorkApi.getApi().sendFeedbackText("1", content), new NetworkUtil.OnNetworkResponseListener<JustStringData>() {
                    @Override
                    public void onSuccess(JustStringData data) {
                        mContentEditText.setText("");
                        // The row is built locally from the typed text and the id the server
                        // returned, so the poller's next query starts after this message.
                        mResultList.add(ChartData.Bean.createSelfTextBean(data.getNew_id(), content));
                        // The new bean is at index size()-1.
                        mChartAdapter.notifyItemInserted(mResultList.size() - 1);
                        recyclerView.scrollToPosition(mResultList.size() - 1);
                        mSubmitButton.setClickable(true);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        ToastUtil.show(message);
                        mSubmitButton.setClickable(true);
                    }
                });
                break;
            case R.id.selectImageView:
                checkPermission("上传图片", new OnCheckPermissionListener() {
                    @Override
                    public void success() {
                        getUploadDialog().show();
                    }

                    @Override
                    public boolean fail() {
                        DialogFactory.show(mContext, "上传图片需要读写权限，请重试", "", "确定", null);
                        return true;
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                break;
        }
    }

    private void sendHttp(boolean showLoading) {
        send(showLoading ? new DialogLoadingView(mActivity) : null, NetWorkApi.getApi().getFeedbackList(String.valueOf(pageIndex), "20"), new NetworkUtil.OnNetworkResponseListener<ChartData>() {
            @Override
            public void onSuccess(ChartData data) {
                List<ChartData.Bean> list = changeData(data);
                mResultList.addAll(0, list);
                // The first page scrolls to the newest message and starts polling once. A later
                // page is prepended, and scrolling to list.size() keeps the previous top row in
                // place: prepending 12 rows moves the old first row from index 0 to index 12,
                // which is then pinned to the top.
                if (pageIndex == 1) {
                    mChartAdapter.notifyDataSetChanged();
                    recyclerView.scrollToPosition(mChartAdapter.getData().size() - 1);
                    // 刚启动页面，开启访问服务器数据的线程
                    startThread();
                } else {
                    mChartAdapter.notifyDataSetChanged();
                    mLinearLayoutManager.scrollToPositionWithOffset(list.size(), 0);
                }
                mSmartRefreshLayout.finishRefresh();
                pageIndex++;
            }

            @Override
            public void onFail(int code, String message) {
                // For this one code the refresh ends as failed with no toast; any other failure
                // ends it normally and shows the server message.
                if (code == -12603) {
                    mSmartRefreshLayout.finishRefresh(false);
                } else {
                    mSmartRefreshLayout.finishRefresh();
                    ToastUtil.show(message);
                }
            }
        });
    }

    /**
     * Turns a server page into display rows. It walks the page from its last element to its first,
     * rewrites each timestamp as friendly text, inserts a time row where needed, and picks one of
     * four row types by sender and message type.
     */
    private List<ChartData.Bean> changeData(ChartData data) {
        List<ChartData.Bean> list = new ArrayList<>();
        long lastTime = 0;
        for (int i = data.getData().size() - 1; i >= 0; i--) {
            ChartData.Bean bean = data.getData().get(i);
            // Slashes become dashes before parsing. The raw value is then replaced by the friendly
            // text, which the time row reuses.
            bean.setDatetime(bean.getDatetime().replaceAll("/", "-"));
            long nowTime = NormalUtil.getTimeLong(bean.getDatetime());
            bean.setDatetime(NormalUtil.getFriendlyTime(nowTime));
            // A time row goes before the first message, and then before any message more than
            // 300000 ms after the last time row, not after the previous message. With messages at
            // 10:00, 10:04 and 10:08, rows appear only before 10:00 and 10:08.
            if (lastTime == 0 || (nowTime - lastTime) > 5 * 60 * 1000) {
                // 超过5分钟，显示时间
                list.add(ChartData.Bean.createTimeBean(bean.getDatetime()));
                lastTime = nowTime;
            }
            // Messages whose name equals this literal are shown as the other side. On both sides,
            // type 1 is text and any other type is an image.
            if (bean.getName().equals("管理员")) {
                if (bean.getType() == 1) {
                    bean.setItemType(ChartAdapter.ITEM_OTHER_MESSAGE);
                } else {
                    bean.setItemType(ChartAdapter.ITEM_OTHER_IMAGE);
                }
            } else {
                if (bean.getType() == 1) {
                    bean.setItemType(ChartAdapter.ITEM_SELF_TEXT);
                } else {
                    bean.setItemType(ChartAdapter.ITEM_SELF_IMAGE);
                }
            }
            list.add(bean);
        }
        return list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to the upload dialog, creating the dialog if needed,
        // so a picked image reaches its success callback.
        getUploadDialog().onActivityResult(requestCode, resultCode, data);
    }

    private void startThread() {
        LL.i("启动后台进程，刷新数据...");
        mSubscriber = new Subscriber<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Long aLong) {
                LL.i("正在刷新数据...");
                // With nothing loaded there is no id to poll from, so the tick is skipped.
                if (mResultList == null || mResultList.isEmpty()) return;
                int id = mResultList.get(mResultList.size() - 1).getId();
                sendWithoutLoading(NetWorkApi.getApi().getFeedbackById(String.valueOf(id)), new NetworkUtil.OnNetworkResponseListener<ChartData>() {
                    @Override
                    public void onSuccess(ChartData data) {
                        if (data.getData().size() == 0) return;
                        for (ChartData.Bean bean : data.getData()) {
                            // Polled messages are added as the other side's rows, and no time row
                            // is added for them.
                            mResultList.add(ChartData.Bean.createOtherBean(bean.getType(), bean.getId(), bean.getContent()));
                        }
                        // Example: with 10 rows before and 3 received, the insert starts at 13 - 3
                        // = 10 with count 3.
                        mChartAdapter.notifyItemRangeInserted(mResultList.size() - data.getData().size(), data.getData().size());
                        mSubmitButton.setClickable(true);
                        // The list auto-scrolls only when it is already at the bottom, so someone
                        // reading older messages is not pulled down.
                        if (!recyclerView.canScrollVertically(1)) {
                            recyclerView.scrollToPosition(mResultList.size() - 1);
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        LL.i("更新消息数据失败", message);
                    }
                });
            }
        };
        // observeOn moves onNext to the main thread because it touches the list and views. The
        // first tick comes at 7 s, then one every 7 s.
        Observable.interval(INITIAL_DELAY, INITIAL_DELAY, TimeUnit.SECONDS)
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(mSubscriber);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without unsubscribing, the interval would keep firing and updating views of a destroyed
        // activity.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
            mSubscriber = null;
        }
    }

    /**
     * The dialog is created lazily and then reused, so onActivityResult and the picker button work
     * with the same instance.
     */
    private UploadPhotoDialog getUploadDialog() {
        if (mUploadPhotoDialog == null) {
            mUploadPhotoDialog = new UploadPhotoDialog(this, new OnGetImageSuccessAdapter() {
                @Override
                public void success(int width, String path) {
                    String imageString = NormalUtil.bitmapToBase64String(BitmapFactory.decodeFile(path));
                    // Before upload, the base64 text has '+' replaced by '-' and its newlines
                    // removed.
                    imageString = imageString.replaceAll("\\+", "-").replaceAll("\n", "");
                    send(new DialogLoadingView(mActivity, "正在发送图片"), NetWorkApi.getApi().sendFeedbackImg("2", imageString), new NetworkUtil.OnNetworkResponseListener<JustStringData>() {
                        @Override
                        public void onSuccess(JustStringData data) {
                            mResultList.add(ChartData.Bean.createSelfImageBean(data.getNew_id(), data.getImg()));
                            mChartAdapter.notifyItemInserted(mResultList.size() - 1);
                            recyclerView.scrollToPosition(mResultList.size() - 1);
                            mSubmitButton.setClickable(true);
                        }

                        @Override
                        public void onFail(int code, String message) {
                            ToastUtil.show(message);
                        }
                    });
                }

                @Override
                public void fail(int code, Throwable throwable) {
                    throwable.printStackTrace();
                }
            });
            mUploadPhotoDialog.setImageHeight(200);
        }
        return mUploadPhotoDialog;
    }
}
