/*
 * Turns a string into a QR code bitmap with ZXing, with an optional logo drawn over the center.
 * createQRImage encodes into a BitMatrix of the requested size, copies it into an ARGB pixel array
 * and, when a logo is given, passes the bitmap to addLogo. It returns null for a null or empty url
 * or when encoding throws a WriterException.
 */
package com.peldevia.cartoon.util.tool;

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

    public static Bitmap createQRImage(String url, int width, int height, Bitmap logoBitmap) {
        try {

            if (url == null || "".equals(url)) {
                return null;
            }

            // 配置参数
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // UTF-8 lets non-ASCII characters in the url be encoded.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level L gives the lowest error correction and the densest code; with an overlaid logo
            // level H is used, so the modules the logo covers can be recovered.
            hints.put(EncodeHintType.ERROR_CORRECTION, logoBitmap != null ? ErrorCorrectionLevel.H : ErrorCorrectionLevel.L);
            // The quiet zone around the code is 2 modules wide.
            hints.put(EncodeHintType.MARGIN, 2);
            // 生成二维码
            QRCodeWriter qrCodeWriter = new QRCodeWriter();
            // ZXing scales the code up to width by height, so the matrix has exactly the requested
            // size.
            BitMatrix bitMatrix = qrCodeWriter.encode(url, BarcodeFormat.QR_CODE, width, height, hints);

            // 二维矩阵转为一维像素数组
            int[] pixels = new int[width * height];

            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Set modules become opaque black and the rest opaque white.
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else
                        pixels[y * width + x] = 0xffffffff;
                }
            }

            // 生成二维码图片的格式
            Bitmap qrBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The stride equals width because the array holds the rows back to back with no
            // padding.
            qrBitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            if (logoBitmap != null) {
                qrBitmap = addLogo(qrBitmap, logoBitmap);
            }

            return qrBitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null for a null or zero-sized QR bitmap, and returns the QR bitmap unchanged when
     * the logo is null or zero-sized.
     */
    private static Bitmap addLogo(Bitmap qrBitmap, Bitmap logoBitmap) {
        if (qrBitmap == null) {
            return null;
        } else if (logoBitmap == null) {
            return qrBitmap;
        }

        int qrBitmapWidth = qrBitmap.getWidth();
        int qrBitmapHeight = qrBitmap.getHeight();
        int logoBitmapWidth = logoBitmap.getWidth();
        int logoBitmapHeight = logoBitmap.getHeight();

        if (qrBitmapWidth == 0 || qrBitmapHeight == 0) {
            return null;
        }
        if (logoBitmapWidth == 0 || logoBitmapHeight == 0) {
            return qrBitmap;
        }

        int divider = 5;
        // The logo is scaled to a fifth of the QR width; for example, a 400 px QR and a 200 px
        // logo give logoWidth 80 and a scale of 0.4, applied to both axes so the logo keeps its
        // aspect ratio.
        float logoWidth = qrBitmapWidth * 1.0f / divider;

        float scaleSize = logoWidth / logoBitmapWidth;
        // 创建和二维码图片一样大的位图
        Bitmap bitmap = Bitmap.createBitmap(qrBitmapWidth, qrBitmapHeight, Bitmap.Config.ARGB_8888);
        try {
            // 将位图加载到画布
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(qrBitmap, 0, 0, null);
            // Scaling happens about the QR center, and the logo is drawn centered in unscaled
            // coordinates, so it stays centered after scaling while shrinking to logoWidth.
            canvas.scale(scaleSize, scaleSize, qrBitmapWidth / 2, qrBitmapHeight / 2);
            canvas.drawBitmap(logoBitmap, (qrBitmapWidth - logoBitmapWidth) / 2, (qrBitmapHeight - logoBitmapHeight) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            // If drawing throws, the whole result becomes null instead of a partly drawn bitmap.
            bitmap = null;
            e.getStackTrace();
        }
        return bitmap;
    }
}
