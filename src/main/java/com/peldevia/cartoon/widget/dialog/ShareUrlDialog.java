/*
 * Shows logged-in users a dialog with a QR code for their share link and lets them save that image
 * to the gallery. The link is taken from the share data cached in AppConfig, or fetched over the
 * network and cached first. showQrCode renders the QR bitmap on an IO thread, then builds and
 * shows the dialog on the main thread. A one-element array holds the bitmap so the render step and
 * the save button's click handler can both reach it.
 */
package com.peldevia.cartoon.widget.dialog;

import android.Manifest;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.a26c.android.frame.util.AndroidScheduler;
import com.a26c.android.frame.util.DialogFactory;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.base.OnCheckPermissionListener;
import com.peldevia.cartoon.data.GetShareUrlData;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.util.ToastUtil;
import com.peldevia.cartoon.util.tool.QRCodeUtil;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ShareUrlDialog {

    /**
     * Set to the dialog built in each successful render; nothing in this class reads it
     * afterwards.
     */
    private AlertDialog alertDialog;

    /**
     * When not logged in, a notice is shown and no request is made.
     */
    public void show(BaseActivity baseActivity) {
        if (!AppConfig.isLogin()) {
            DialogFactory.show(baseActivity, "提示", "请登录后重试！", "确定", null);
            return;
        }
        // A share URL that is not empty is fetched once and cached in AppConfig; later calls reuse
        // it without a network request.
        if (AppConfig.getInstance().getShareUrlData() == null) {
            // A failed request and an empty URL show the same retry notice and cache nothing.
            baseActivity.sendWithoutLoading(NetWorkApi.getApi().getShareUrl(), new NetworkUtil.OnNetworkResponseListener<GetShareUrlData>() {
                @Override
                public void onSuccess(GetShareUrlData data) {
                    // An empty URL is not cached, so the next call fetches it again.
                    if (!TextUtils.isEmpty(data.getUrl())) {
                        AppConfig.getInstance().setShareUrlData(data);
                        showQrCode(baseActivity);
                    } else {
                        DialogFactory.show(baseActivity, "提示", "获取分享链接失败，请重试", "确定", null);
                    }
                }

                @Override
                public void onFail(int code, String message) {
                    DialogFactory.show(baseActivity, "提示", "获取分享链接失败，请重试", "确定", null);
                }
            });
        } else {
            showQrCode(baseActivity);
        }
    }

    private void showQrCode(BaseActivity baseActivity) {
        // Holds the generated QR bitmap so the save button can reach it
        Bitmap[] bitmap = {null};
        // Inflated with no parent, because the dialog takes the view later through setView.
        View dialogView = LayoutInflater.from(baseActivity).inflate(R.layout.layout_qrcode_dialog, null);
        ImageView imageView = dialogView.findViewById(R.id.qrcode);
        TextView text1View = dialogView.findViewById(R.id.text1);
        TextView text2View = dialogView.findViewById(R.id.text2);
        text1View.setVisibility(View.GONE);
        text2View.setVisibility(View.GONE);
        // A tap before rendering has finished finds no bitmap, so it only shows a toast.
        dialogView.findViewById(R.id.saveButton).setOnClickListener(v -> {
            if (bitmap[0] == null) {
                ToastUtil.show("图片获取失败，请重试");
                return;
            }
            // Saving waits for the storage write permission; when it is refused, fail shows a
            // notice instead.
            baseActivity.checkPermission("保存图片", new OnCheckPermissionListener() {
                @Override
                public void success() {
                    NormalUtil.saveImageToGallery(baseActivity, bitmap[0]);
                }

                @Override
                public boolean fail() {
                    DialogFactory.show(baseActivity, "提示", "保存图片需要相关权限，请授予权限后重试", "确定", null);
                    return true;
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        });
        // Both paths that call this method set the share data before reaching here, so
        // getShareUrlData is not null.
        Observable.just(AppConfig.getInstance().getShareUrlData().getUrl())
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, Bitmap>() {
                    @Override
                    public Bitmap call(String url) {
                        // Builds a 400 by 400 image on the IO thread and also stores it for the
                        // save button, which reads it on the main thread.
                        bitmap[0] = QRCodeUtil.createQRImage(url, 400, 400, null);
                        return bitmap[0];
                    }
                })
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(new Subscriber<Bitmap>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An exception thrown while creating the QR image ends up here, and no
                        // dialog is shown.
                        DialogFactory.show(baseActivity, "提示", "生成二维码失败，请重试", "确定", null);
                    }

                    @Override
                    public void onNext(Bitmap qrBitmap) {
                        // A finished activity has no window to show the dialog in.
                        if (baseActivity.isFinishing()) {
                            return;
                        }
                        imageView.setImageBitmap(qrBitmap);
                        // Each successful render builds a new dialog around the same inflated
                        // view.
                        alertDialog = new AlertDialog.Builder(baseActivity, R.style.commonDialogStyle)
                                .setView(dialogView)
                                .create();
                        alertDialog.show();
                    }
                });
    }

}
