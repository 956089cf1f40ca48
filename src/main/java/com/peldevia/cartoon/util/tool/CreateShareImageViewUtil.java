/*
 * Draws an invitation share card on a 360 by 640 dp bitmap and saves it as a PNG in the public
 * DCIM folder. Glide first loads the share image, center-cropped to full width by 210 dp, and then
 * the frame drawable. The frame is drawn scaled to full width, the share image goes over it at the
 * top-left, and the title, underline and reward text follow. The QR code is built on an io thread;
 * back on the main thread the link, invite pill and rules are drawn. saveImage then writes the
 * file. A loading view shown at the start is hidden on the first load's failure or clear, the
 * frame load's clear, a QR error, or the end of saving.
 */
package com.peldevia.cartoon.util.tool;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Layout;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.a26c.android.frame.util.AndroidScheduler;
import com.a26c.android.frame.util.BitmapUtil;
import com.a26c.android.frame.util.DialogFactory;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.ShareActivityActivityData;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.util.AutoSizeTool;
import com.peldevia.cartoon.util.ToastUtil;
import com.peldevia.cartoon.widget.dialog.SaveImageSuccessDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class CreateShareImageViewUtil {
    /**
     * Running vertical position in px, moved down as each block is drawn. It is a static field
     * because locals captured by the lambdas and anonymous classes must be effectively final and
     * could not be advanced. It is reset to 240 dp before each card.
     */
    private static int centerY;
    private CreateShareImageViewUtil(){
    }

    public interface OnSuccessListener {
        void success(SaveImageSuccessDialog saveImageSuccessDialog);
    }

    /**
     * width, height, centerX, canvas, paint and bitmap are captured by the nested callbacks, which
     * all draw into this one bitmap.
     */
    public static void create(BaseActivity activity, ShareActivityActivityData data, OnSuccessListener onSuccessListener) {
        // Sizes go through AutoSizeTool, so every later offset is in px that match this bitmap.
        int width = AutoSizeTool.dp2px(360);
        int height = AutoSizeTool.dp2px(640);

        // ARGB_8888 keeps full color and alpha for the PNG written later.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int centerX = width / 2;
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);

        // The loading view stays up across both Glide loads, QR generation and saving; only the
        // callbacks below hide it.
        activity.showLoadingView("正在保存...");
        // 分享的漫画图片
        Glide.with(activity)
                .load(data.getShare_img())
                .centerCrop()
                .override(width, AutoSizeTool.dp2px(210))
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull final Drawable coverDrawable, @Nullable Transition<? super Drawable> transition) {
                        // 图片的边框
                        Glide.with(activity)
                                .load(R.mipmap.img_bg_fenxiang)
                                .into(new CustomTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                                        // Both drawables are turned into bitmaps so they can be
                                        // drawn with a Matrix onto the card canvas.
                                        Bitmap sourceBitmap = BitmapUtil.drawableToBitmap(coverDrawable);
                                        Bitmap stroke = BitmapUtil.drawableToBitmap(drawable);
                                        Matrix strokeMatrix = new Matrix();
                                        // Dividing by 1f forces float division. For example, a
                                        // 1080 px card and a 540 px frame give a scale of 2.0; the
                                        // same factor on both axes keeps the frame's aspect ratio.
                                        float scale = width / 1f / stroke.getWidth();
                                        strokeMatrix.postScale(scale, scale);
                                        canvas.drawBitmap(stroke, strokeMatrix, paint);

                                        // 图片
                                        canvas.drawBitmap(sourceBitmap, new Matrix(), paint);

                                        // 邀请好友
                                        centerY = AutoSizeTool.dp2px(240);
                                        paint.setTextSize(AutoSizeTool.sp2px(17));
                                        paint.setColor(Color.BLACK);
                                        // With CENTER alignment the x passed to drawText is the
                                        // text's horizontal middle, so centerX centers every line
                                        // drawn with this paint.
                                        paint.setTextAlign(Paint.Align.CENTER);
                                        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                                        canvas.drawText("邀请好友", centerX, centerY, paint);

                                        centerY += AutoSizeTool.dp2px(6);
                                        // The underline is 58 dp wide (29 dp each side of center),
                                        // 2 sp tall and 6 dp below the title baseline, drawn in
                                        // the paint's current color.
                                        canvas.drawRect(centerX - AutoSizeTool.dp2px(29), centerY, centerX + AutoSizeTool.dp2px(29), centerY + AutoSizeTool.sp2px(2), paint);

                                        // 金币和VIP
                                        centerY += AutoSizeTool.dp2px(32);
                                        paint.setTextSize(AutoSizeTool.sp2px(23));
                                        canvas.drawText("奖励金币、VIP、体验券", centerX, centerY, paint);

                                        // 二维码
                                        int qrWidth = AutoSizeTool.dp2px(134);
                                        int qrHeight = qrWidth;
                                        // The QR code is encoded off the main thread; the empty
                                        // string only starts the chain and its value is not used.
                                        Observable.just("")
                                                .subscribeOn(Schedulers.io())
                                                .map(s -> QRCodeUtil.createQRImage(data.getShare_link(), qrWidth, qrHeight, null))
                                                .observeOn(AndroidScheduler.mainThread())
                                                .subscribe(new Subscriber<Bitmap>() {
                                                    @Override
                                                    public void onCompleted() {
                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                        // A QR error hides the loading view and shows a
                                                        // dialog; nothing is saved.
                                                        activity.hideLoadingView();
                                                        DialogFactory.show(activity, "提示", "生成二维码失败，请重试", "确定", null);
                                                    }

                                                    @Override
                                                    public void onNext(Bitmap qrBitmap) {
                                                        centerY += AutoSizeTool.dp2px(12);
                                                        // The QR code is 134 dp wide and its left edge is at
                                                        // 112 dp, so it ends at 246 dp on the 360 dp card,
                                                        // leaving 112 dp on the left and 114 dp on the
                                                        // right.
                                                        canvas.drawBitmap(qrBitmap, AutoSizeTool.dp2px(112), centerY, paint);

                                                        // 140 dp is the 134 dp QR height plus a 6 dp gap,
                                                        // which moves the position to the top of the link
                                                        // text.
                                                        centerY += AutoSizeTool.dp2px(140);
                                                        TextPaint textPaint = new TextPaint();
                                                        textPaint.setAntiAlias(true);
                                                        textPaint.setDither(true);
                                                        textPaint.setColor(0xFFFF5F3F);
                                                        textPaint.setStyle(Paint.Style.FILL);
                                                        textPaint.setTextSize(AutoSizeTool.sp2px(12));
                                                        String text = "扫描上方二维码即可跳转至下载页面 " + data.getShare_link().replace("http://", "") + "\n（不建议您使用微信扫一扫）";
                                                        StaticLayout linkLayout = new StaticLayout(
                                                                text,
                                                                textPaint,
                                                                width,
                                                                Layout.Alignment.ALIGN_CENTER,
                                                                1,
                                                                0,
                                                                false);
                                                        // A StaticLayout draws from (0,0), so the canvas is
                                                        // moved to centerY and back again so that later
                                                        // draws keep using absolute coordinates.
                                                        canvas.translate(0, centerY);
                                                        linkLayout.draw(canvas);
                                                        canvas.translate(0, -centerY);

                                                        // 我的邀请码
                                                        centerY += AutoSizeTool.dp2px(54);
                                                        paint.setColor(0xFFFED846);
                                                        // The pill is 204 dp wide and 38 dp tall, centered
                                                        // on centerY; a 100 dp corner radius is larger than
                                                        // half its height, so the ends come out fully round.
                                                        canvas.drawRoundRect(new RectF(centerX - AutoSizeTool.dp2px(102), centerY - AutoSizeTool.dp2px(19), centerX + AutoSizeTool.dp2px(102), centerY + AutoSizeTool.dp2px(19)), AutoSizeTool.dp2px(100), AutoSizeTool.dp2px(100), paint);
                                                        String inviteText = "我的邀请码：" + data.getShare_key();
                                                        paint.setTextSize(AutoSizeTool.sp2px(17));
                                                        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
                                                        Rect rect = new Rect();
                                                        // Only the first character is measured, giving a
                                                        // glyph height. The baseline of centerY plus half
                                                        // that height, minus 2 dp, centers the text
                                                        // vertically in the pill; a 40 px glyph puts the
                                                        // baseline 20 px below center, less 2 dp.
                                                        paint.getTextBounds(inviteText, 0, 1, rect);
                                                        // The color changes only after the pill is filled,
                                                        // so the pill and the text have different colors.
                                                        paint.setColor(Color.BLACK);
                                                        canvas.drawText(inviteText, centerX, centerY + rect.height() / 2f - AutoSizeTool.dp2px(2), paint);

                                                        // 规则
                                                        centerY += AutoSizeTool.dp2px(40);
                                                        // LEFT alignment makes x the text's left edge, so
                                                        // the rules line up with the 12 dp margin.
                                                        paint.setTextAlign(Paint.Align.LEFT);
                                                        paint.setColor(0xFF333333);
                                                        paint.setTypeface(Typeface.DEFAULT_BOLD);
                                                        paint.setTextSize(AutoSizeTool.sp2px(13));
                                                        canvas.drawText("规则：", AutoSizeTool.dp2px(12), centerY, paint);

                                                        centerY += AutoSizeTool.dp2px(9);
                                                        textPaint.setColor(0xFF333333);
                                                        textPaint.setTextSize(AutoSizeTool.sp2px(12));
                                                        // The rules come from a string resource parsed as
                                                        // HTML, so any markup in it is rendered as styled
                                                        // spans.
                                                        Spanned spanned = Html.fromHtml(activity.getString(R.string.excharge_desc));
                                                        // Wrapping to 336 dp leaves a 12 dp margin on each
                                                        // side of the 360 dp card; the line spacing is
                                                        // multiplied by 1 with 1 px added.
                                                        StaticLayout ruleLayout = new StaticLayout(
                                                                spanned,
                                                                textPaint,
                                                                AutoSizeTool.dp2px(336),
                                                                Layout.Alignment.ALIGN_NORMAL,
                                                                1,
                                                                1,
                                                                false);
                                                        // The origin moves to the left margin and the
                                                        // current y, because the layout draws from its own
                                                        // top-left corner.
                                                        canvas.translate(AutoSizeTool.dp2px(12), centerY);
                                                        ruleLayout.draw(canvas);

                                                        // Saving starts once the whole card is drawn, as the
                                                        // save encodes the bitmap on an io thread.
                                                        saveImage(activity, canvas, bitmap, onSuccessListener);
                                                    }
                                                });
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable drawable) {
                                        activity.hideLoadingView();
                                    }
                                });
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable drawable) {
                        activity.hideLoadingView();
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        activity.hideLoadingView();
                        ToastUtil.show("保存失败，请重试");
                    }
                });
    }

    /**
     * Encodes the finished bitmap to a PNG on an io thread and returns the file path, or null when
     * the stream fails. On the main thread a non-empty path is announced to the media scanner,
     * shown in a SaveImageSuccessDialog and passed to the listener; a null path shows a toast
     * instead.
     */
    private static void saveImage(BaseActivity activity, Canvas canvas, Bitmap bitmap, OnSuccessListener onSuccessListener) {
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .map(integer -> {
                    canvas.save();
                    canvas.restore();
                    File filePic;

                    // The millisecond timestamp in the name keeps each saved card from overwriting
                    // an earlier one.
                    filePic = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "car_file_my_share_card" + System.currentTimeMillis() + ".png");
                    String name = filePic.getAbsolutePath();

                    try {
                        FileOutputStream fos = new FileOutputStream(filePic);
                        // PNG is lossless, so the quality value of 100 has no effect on the
                        // output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.close();
                        return name;
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        return null;
                    } catch (IOException e) {
                        e.printStackTrace();
                        return null;
                    }
                })
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted follows onNext whether or not the save worked, so the
                        // loading view is hidden in both cases.
                        activity.hideLoadingView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        activity.hideLoadingView();
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(String path) {
                        if (!TextUtils.isEmpty(path)) {
                            // The scan request makes the media scanner index the new file so that
                            // gallery apps list it.
                            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
                            SaveImageSuccessDialog dialog = new SaveImageSuccessDialog(activity);
                            dialog.show(path);
                            if (onSuccessListener != null) {
                                onSuccessListener.success(dialog);
                            }
                        } else {
                            ToastUtil.show("保存失败，请重试");
                        }
                    }
                });
    }
}
