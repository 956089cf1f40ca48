/*
 * Small static helpers: MD5 hex digests of text or of the app's signing certificate, copying text
 * to the clipboard, formatting a number to at most two decimals, and hiding or showing the soft
 * keyboard.
 */
package com.a26c.android.frame.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CommonUtils {

    /**
     * Delay in milliseconds before showKeyboardDelayed requests focus and opens the keyboard.
     */
    private static final int SHOW_KEYBOARD_DELAY_MILLIS = 300;

    /**
     * Lower-case hex MD5 of the UTF-8 bytes of text.
     */
    public static String MD5(String text) {
        // A null text throws NullPointerException here.
        return md5Hex(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Lower-case hex MD5 of the app's signing certificate, or "" when the package has none.
     */
    public static String getSignMd5Str(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            // Only the first signature is hashed, even when the package reports several.
            return md5Hex(signatures[0].toByteArray());
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private static String md5Hex(byte[] bytes) {
        try {
            // MD5 always gives 16 bytes, so the result is 32 hex characters.
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder builder = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Writes each byte as two hex digits, high nibble first. Masking with 0xF drops
                // the sign extension of negative bytes, so byte -1 (0xFF) becomes "ff".
                builder.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected in practice; it is
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    public static void copyText(Context context, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * The number rounded to at most two decimals, without trailing zeros: 30.00 gives "30", 29.9 gives "29.9".
     */
    public static String getTwoPointnumberAuto(Object number) {
        // The number goes through its string form, so a non-numeric value, or null (which becomes
        // "null"), throws NumberFormatException. 2.345 rounds HALF_UP to 2.35. For 30.00,
        // stripTrailingZeros gives 3E+1, and toPlainString turns that back into "30".
        return new BigDecimal(String.valueOf(number).trim())
                .setScale(2, RoundingMode.HALF_UP)
                .stripTrailingZeros()
                .toPlainString();
    }

    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Closes the keyboard for the window the view is attached to; flag 0 means no special hide
        // conditions.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Focuses the view and opens the keyboard for it once the view had time to be attached.
     */
    public static void showKeyboardDelayed(final Activity activity, final View view) {
        // The action runs on the view's UI thread SHOW_KEYBOARD_DELAY_MILLIS after the call. Focus
        // is requested first because showSoftInput acts on the focused view.
        view.postDelayed(() -> {
            view.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }, SHOW_KEYBOARD_DELAY_MILLIS);
    }
}
