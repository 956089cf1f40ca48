/*
 * Shows a bottom sheet for sharing an invite either as a generated image or as copyable text.
 * show() fetches the share info once and caches it in mData, and only then builds the sheet. The
 * two option rows flip shareText, and the submit button branches on it. The text branch opens a
 * copy-link dialog, and the image branch asks for storage permission before creating the image.
 * dismiss() closes the sheet along with whichever follow-up dialog this instance last opened.
 */
package com.peldevia.cartoon.widget.dialog;

import android.Manifest;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a26c.android.frame.util.CommonUtils;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.ShareActivityActivityData;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.base.OnCheckPermissionListener;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.ToastUtil;
import com.peldevia.cartoon.util.tool.CreateShareImageViewUtil;
import com.umeng.analytics.MobclickAgent;

public class ShareDialog implements View.OnClickListener {

    BaseActivity mActivity;
    /**
     * Share info from the first successful fetch, reused by every later show and by the submit
     * handler.
     */
    ShareActivityActivityData mData;
    AlertDialog mAlertDialog;
    /**
     * Set by the image-creation callback after an image share; dismiss() closes and clears it.
     */
    SaveImageSuccessDialog mSaveImageSuccessDialog;

    //控件
    private ImageView mCloseImageView;
    private LinearLayout mShareImageLayout;
    private ImageView mImageImageView;
    private LinearLayout mShareTextLayout;
    private ImageView mTextImageView;
    private TextView mSubmitTextView;
    /**
     * Replaced on each text-share submit, so dismiss() reaches only the most recent copy-link
     * dialog.
     */
    private CartoonDialog mCopyLinkDialog;

    /**
     * false selects the image option and true the text option; a new instance starts on image.
     */
    private boolean shareText = false;


    public ShareDialog(BaseActivity baseActivity) {
        mActivity = baseActivity;
    }

    public void show() {
        if (mActivity == null) {
            return;
        }

        // Without cached data the request goes out with masking, and initView runs only in
        // onSuccess; on failure the message is toasted and no sheet appears.
        if (mData == null) {
            mActivity.sendWithMasking(NetWorkApi.getApi().getShareInfo()
                    , new NetworkUtil.OnNetworkResponseListener<ShareActivityActivityData>() {
                        @Override
                        public void onSuccess(ShareActivityActivityData data) {
                            mData = data;
                            initView();
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            ToastUtil.show(msg);
                        }
                    });
        } else {
            initView();
        }
    }

    private void initView() {
        // Layout, listeners and dialog are built once; later calls only re-show the same dialog.
        if (mAlertDialog == null) {
            View view = View.inflate(mActivity, R.layout.dialog_share_dialog, null);
            initView(view);
            mShareImageLayout.setOnClickListener(this);
            mShareTextLayout.setOnClickListener(this);
            mCloseImageView.setOnClickListener(this);
            mSubmitTextView.setOnClickListener(this);
            // Syncs the option icons before first display, so the image option starts out marked
            // as selected.
            updateImageView();
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.MATCH_PARENT));
            // Builder.show() creates and displays the dialog at once, so on the first build the
            // isShowing check below is already true; the analytics event fires only when a hidden,
            // already built sheet is re-shown.
            mAlertDialog = new AlertDialog.Builder(mActivity, R.style.DefaultDialogStyle)
                    .setView(view)
                    .show();
            Window window = mAlertDialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
            }
        }

        if (!mAlertDialog.isShowing()) {
            mAlertDialog.show();
            MobclickAgent.onEvent(mActivity, "share", "xiaomi_com.mon.qucartoon");
        }
    }

    private void initView(View view) {
        mCloseImageView = view.findViewById(R.id.closeImageView);
        mShareImageLayout = view.findViewById(R.id.layout1);
        mImageImageView = view.findViewById(R.id.imageImageView);
        mShareTextLayout = view.findViewById(R.id.layout2);
        mTextImageView = view.findViewById(R.id.textImageView);
        mSubmitTextView = view.findViewById(R.id.submitTextView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //关闭弹窗
            case R.id.closeImageView:
                if (mAlertDialog != null && mAlertDialog.isShowing()) {
                    mAlertDialog.dismiss();
                }
                break;
            //分享图片
            case R.id.layout1:
                shareText = false;
                updateImageView();
                break;
            //分享文本
            case R.id.layout2:
                shareText = true;
                updateImageView();
                break;
            //提交
            case R.id.submitTextView:
                // The sheet closes before either share path starts.
                if (mAlertDialog != null && mAlertDialog.isShowing()) {
                    mAlertDialog.dismiss();
                }

                if (mData == null) {
                    return;
                }

                if (shareText) {
                    // With share key K1 this yields info, then （兑换邀请码：K1）, then the link; the
                    // final variable lets the lambda copy exactly the text the dialog shows.
                    final String inviteText = String.format("%s（兑换邀请码：%s）%s", mData.getShare_info(), mData.getShare_key(), mData.getShare_link());
                    mCopyLinkDialog = new CartoonDialog(mActivity)
                            .setTitleName("复制以下链接去分享")
                            .setDescName(inviteText)
                            .setCancleName("再考虑下")
                            .setSubmitName("复制链接")
                            .setDialogSubmitListener(() -> {
                                CommonUtils.copyText(mActivity, inviteText);
                                ToastUtil.show("已成功复制推广链接，快去分享吧");
                            })
                            .show();
                } else {
                    // Image sharing needs storage write permission, and the image is created only
                    // from success().
                    mActivity.checkPermission("保存图片", new OnCheckPermissionListener() {
                                @Override
                                public void success() {
                                    CreateShareImageViewUtil.create(mActivity, mData, dialog -> mSaveImageSuccessDialog = dialog);
                                    if (mAlertDialog != null && mAlertDialog.isShowing()) {
                                        mAlertDialog.dismiss();
                                    }
                                }

                                @Override
                                public boolean fail() {
                                    return false;
                                }
                            }
                            , new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                }
                break;
        }
    }

    private void updateImageView() {
        // shareText false puts the selected icon on the image option and the unselected one on the
        // text option; true swaps them.
        mImageImageView.setImageResource(shareText ? R.mipmap.icon_shoucang_weixuanzhong : R.mipmap.icon_shoucang_xuanzhong);
        mTextImageView.setImageResource(shareText ? R.mipmap.icon_shoucang_xuanzhong : R.mipmap.icon_shoucang_weixuanzhong);
    }

    /**
     * Nulling the follow-up dialog references means a later call touches only dialogs opened after
     * this one.
     */
    public void dismiss() {
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }

        if (mSaveImageSuccessDialog != null) {
            mSaveImageSuccessDialog.dismiss();
            mSaveImageSuccessDialog = null;
        }

        if (mCopyLinkDialog != null) {
            mCopyLinkDialog.dismiss();
            mCopyLinkDialog = null;
        }
    }
}
