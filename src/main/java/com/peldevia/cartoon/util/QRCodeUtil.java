package com.peldevia.cartoon.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class QRCodeUtil {

    /**
     * @param content 内容
     * @param logo    logo bitmap
     * @return
     */
    public static Bitmap createQRImage(String content, int w, int h, Bitmap logo) {
        try {
            // Null or empty content gives null, not a blank code.
            if (content == null || "".equals(content)) {
                return null;
            }
            // 配置参数
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // UTF-8 keeps non-ASCII content such as Chinese intact. Level L gives the least error
            // correction; with a logo level H is used, so the modules the logo covers can be
            // recovered.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 容错级别
            hints.put(EncodeHintType.ERROR_CORRECTION, logo != null ? ErrorCorrectionLevel.H : ErrorCorrectionLevel.L);
            // 设置空白边距的宽度
            hints.put(EncodeHintType.MARGIN, 2);
            // 生成二维码
            QRCodeWriter qrCodeWriter = new QRCodeWriter();
            // The matrix is produced at w by h, so the pixel loop below can read every cell
            // directly.
            BitMatrix bitMatrix = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, w, h, hints);

            // 二维码数据转换为像素数组，更有利于我们二次操作该像素数组
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Pixels are stored row by row. For w = 200, point (3, 1) is pixels[203].
                        pixels[y * w + x] = 0xff000000;
                    } else {
                        pixels[y * w + x] = 0xffffffff;
                    }
                }
            }
            // 生成二维码图片
            //pixels ARGB 的颜色值数组,如果想使黑色部分变成透明，这里面就把相对应的黑色全部改成 0x00000000
            Bitmap qrBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            // Stride w matches the row-by-row layout of the array.
            qrBitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            //添加 logo
            if (logo != null) {
                // A non-null logo returns a new composited bitmap, and that result is null if
                // drawing fails.
                return addLogo(qrBitmap, logo);
            }
            return qrBitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static Bitmap addLogo(Bitmap qrBitmap, Bitmap logo) {
        if (qrBitmap == null) {
            return null;
        }

        if (logo == null) {
            return qrBitmap;
        }

        //二维码的宽度
        int qrWidth = qrBitmap.getWidth();
        //二维码的高度
        int qrHeight = qrBitmap.getHeight();

        //logo的宽度
        int logoWidth = logo.getWidth();
        //logo的高度
        int logoHeight = logo.getHeight();

        // A zero-sized code gives null; a zero-sized logo gives the plain code.
        if (qrWidth == 0 || qrHeight == 0) {
            return null;
        }

        if (logoWidth == 0 || logoHeight == 0) {
            return qrBitmap;
        }

        //缩放比例，logo占二维码的 1/5
        float multiple = qrWidth * 1.0f / 5.0f / logoWidth;


        //创建图片
        Bitmap bitmap = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888);
        try {
            // The code is drawn first, unscaled, so only the logo is affected by the later scale.
            Canvas canvas = new Canvas(bitmap);

            //把二维码 画到bitmap上
            canvas.drawBitmap(qrBitmap, 0, 0, null);

            //缩放logo
            canvas.scale(multiple, multiple, qrWidth / 2, qrHeight / 2);

            //把logo画到 二维码中间
            canvas.drawBitmap(logo, (qrWidth - logoWidth) / 2, (qrHeight - logoHeight) / 2, null);

            //保存
            canvas.save();

            //canvas画完之后记得 restore ，不然 第二次 canvas.scale()调用的时候 缩放的就是 第一次缩放之后的Canvas
            canvas.restore();
        } catch (Exception e) {
            e.getStackTrace();
            return null;
        }

        return bitmap;
    }
}
