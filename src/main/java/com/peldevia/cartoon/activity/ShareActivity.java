/*
 * Runs the share screen. It loads the share info and binds it to the layout through data binding,
 * loads the share image, and draws a QR code of the share link on a background thread. Only after
 * the share info succeeds does it request the reward list. Pull-to-refresh runs the same chain
 * without the loading dialog. The submit button builds a share text from the bound data and offers
 * to copy it.
 */
package com.peldevia.cartoon.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.util.AndroidScheduler;
import com.a26c.android.frame.util.CommonUtils;
import com.a26c.android.frame.util.DialogFactory;
import com.bumptech.glide.Glide;
import com.facebook.share.widget.ShareDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.adapter.ShareRewardAdapter;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.data.ShareRewardData;
import com.peldevia.cartoon.databinding.ActivityShareBinding;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.network.loading.DialogLoadingView;
import com.peldevia.cartoon.util.AutoSizeTool;
import com.peldevia.cartoon.util.ToastUtil;
import com.peldevia.cartoon.util.tool.QRCodeUtil;
import com.peldevia.cartoon.widget.FirstItemVerticalMarginDecoration;
import com.peldevia.cartoon.widget.dialog.CartoonDialog;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class ShareActivity extends BaseActivity {

    @BindView(R.id.backImageView)
    ImageView mBackImageView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.imageView)
    ImageView mImageView;
    @BindView(R.id.qrCodeImagView)
    ImageView mQrCodeImagView;
    @BindView(R.id.desc2)
    TextView mDesc2;
    @BindView(R.id.duihuanTextView)
    TextView mDuihuanTextView;
    @BindView(R.id.nestScrollView)
    NestedScrollView mNestScrollView;
    /**
     * Also stored in the base class's mViewDataBinding.
     */
    private ActivityShareBinding mBinding;
    private ShareRewardAdapter mAdapter;

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mViewDataBinding = mBinding = ActivityShareBinding.bind(mInflateView);
        // An empty data object is set first, so the binding has something to read before the reply
        // arrives.
        mBinding.setData(new ShareActivityActivityData());
        removeToolBar();
        setStatusBarFullTransparent();
        setBelowStatusBarMargin(mBackImageView);
        // The root does not fit system windows, so content draws under the transparent status bar;
        // the back button gets a status-bar margin instead.
        mOutmosterRelativeLayout.setFitsSystemWindows(false);
        mAdapter = new ShareRewardAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new FirstItemVerticalMarginDecoration(9, 9));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mDesc2.setText(Html.fromHtml(getString(R.string.excharge_desc)));
        // The underline covers the whole label, from 0 to its length.
        SpannableString content = new SpannableString("邀请码兑换>");
        content.setSpan(new UnderlineSpan(), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mDuihuanTextView.setText(content);
        // The content stays hidden until the share info succeeds and showViewStub runs.
        hideViewStub();
        sendHttp(true);
    }

    private void sendHttp(boolean isShowLoading) {
        // The dialog is shown only on the first load; refresh passes false because the refresh
        // header already shows progress.
        send(isShowLoading ? new DialogLoadingView(mActivity) : null, NetWorkApi.getApi().getShareInfo(), new NetworkUtil.OnNetworkResponseListener<ShareActivityActivityData>() {
            @Override
            public void onSuccess(ShareActivityActivityData shareData) {
                showViewStub();
                mBinding.setData(shareData);
                Glide.with(mActivity).load(shareData.getShare_img()).into(mImageView);
                getQrCodeImage(shareData.getShare_link());
                // The reward request is nested, so it is sent only after the share info succeeds.
                // finishRefresh runs on every outcome so the header always stops.
                sendWithoutLoading(NetWorkApi.getApi().getShareReward("1", "9999"), new NetworkUtil.OnNetworkResponseListener<ShareRewardData>() {
                    @Override
                    public void onSuccess(ShareRewardData rewardData) {
                        mAdapter.setNewData(rewardData.getItems());
                        mAdapter.notifyDataSetChanged();
                        mRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        mRefreshLayout.finishRefresh();
                        ToastUtil.show(msg + ",请刷新重试");
                    }
                });
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtil.show(msg);
                mRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void setListener(Bundle savedInstanceState) {
        mRefreshLayout.setOnRefreshListener((layout) -> sendHttp(false));
        // Only pull-to-refresh is used; load-more is turned off.
        mRefreshLayout.setEnableLoadMore(false);
    }

    @OnClick({R.id.backImageView, R.id.duihuanTextView, R.id.submitTextView, R.id.leijiTextView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backImageView:
                finish();
                break;
            case R.id.duihuanTextView:
                goActivity(ExchangeTicketActivity.class);
                break;
            case R.id.submitTextView:
                ShareActivityActivityData shareActivityActivityData = mBinding.getData();
                // Produces info（兑换邀请码：key）link, for example "Read（兑换邀请码：AB12）L" for info "Read",
                // key "AB12" and link "L".
                String content = String.format("%s（兑换邀请码：%s）%s",shareActivityActivityData.getShare_info(),shareActivityActivityData.getShare_key(),shareActivityActivityData.getShare_link());
                new CartoonDialog(mActivity)
                        .setTitleName("复制以下链接去分享")
                        .setDescName(content)
                        .setCancleName("再考虑下")
                        .setSubmitName("复制链接")
                        .setDialogSubmitListener(() -> {
                            // Copying happens only when the dialog's submit button is pressed.
                            CommonUtils.copyText(mContext, content);
                            ToastUtil.show("已成功复制推广链接，快去分享吧");
                        })
                        .show();
                break;
            case R.id.leijiTextView:
                // The 800 dp target is converted to pixels before scrolling.
                mNestScrollView.smoothScrollTo(0, AutoSizeTool.dp2px(800));
                break;
        }
    }

    /**
     * Kept so onDestroy can stop a QR job that is still running.
     */
    private Subscription mQrCodeSubscription;

    private void getQrCodeImage(String url) {
        // just("") emits a single item, so map builds a 400×400 bitmap once on the io thread; the
        // result is delivered on the main thread.
        mQrCodeSubscription = Observable.just("").subscribeOn(Schedulers.io()).map((str) -> {
            return QRCodeUtil.createQRImage(url, 400, 400, null);
        }).observeOn(AndroidScheduler.mainThread()).subscribe(new Subscriber<Bitmap>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Any failure while building the bitmap shows a dialog instead of an image.
                DialogFactory.show(mActivity, "提示", "生成二维码失败，请重试", "确定", null);
            }

            @Override
            public void onNext(Bitmap bitmap) {
                mQrCodeImagView.setImageBitmap(bitmap);
            }
        });
    }

    private ShareDialog mShareDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing keeps a late bitmap from being set after the screen is destroyed.
        if (mQrCodeSubscription != null) {
            mQrCodeSubscription.unsubscribe();
        }
        if (mShareDialog == null) {
            mShareDialog = null;
        }
    }
}
