/*
 * Static helpers shared by the app's screens: starting activities, parsing and formatting time
 * strings, converting, scaling and saving bitmaps, and checking network, login and installed apps.
 * A few methods chain callbacks into multi-step flows. getHttpUrlConstants tries one config
 * source, then a second, then a fixed address, and stores the chosen base URL through
 * Constants.setURL. updateUserLevel fetches base info and then user info, writing both into
 * AppConfig, while checkUpdate and goSuggestionActivity put their work behind
 * BaseActivity.checkPermission. Several helpers reach framework internals by reflection and only
 * log failures, and the static fields hold formatters shared by all callers.
 */
package com.peldevia.cartoon.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.a26c.android.frame.util.AndroidScheduler;
import com.a26c.android.frame.util.BitmapUtil;
import com.a26c.android.frame.util.CommonUtils;
import com.a26c.android.frame.util.GotoPermissionPageUtils;
import com.a26c.android.frame.widget.UpdateDialog;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.Constants;
import com.peldevia.cartoon.MyApplication;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.setting.LoginByPhoneAcitivity;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.base.OnCheckPermissionListener;
import com.peldevia.cartoon.data.BaseInfoData;
import com.peldevia.cartoon.data.LoginData;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.widget.dialog.CartoonDialog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NormalUtil {
    /**
     * Shared formatter for getFriendlyTime(long); the pattern has no year, so two times a year
     * apart with the same month, day and minute format to the same string.
     */
    private static final SimpleDateFormat format_MM_DD_HH_MM = new SimpleDateFormat("MM-dd HH:mm",
            Locale.getDefault());
    /**
     * Used by getFriendlyTime(long) for times on the same epoch day as now, for example 14:05.
     */
    private static final SimpleDateFormat format_HH_MM = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * Keeps at most two fraction digits and drops trailing zeros: 3.14159f formats as "3.14",
     * 2.50f as "2.5" and 2.0f as "2".
     */
    private static DecimalFormat df = new DecimalFormat("#.##");  //自动四舍五入
    /**
     * 简化的界面跳转方法
     *
     * @param activity 上下文
     * @param to_Activity 将要跳转的Activity
     * @param params 参数
     */
    public static void goActivity(Activity activity, Class to_Activity, Bundle params) {
        // Extras are copied onto the intent only when a bundle is given; a null bundle starts the
        // target with no extras.
        Intent intent = new Intent(activity, to_Activity);
        if (params != null) {
            intent.putExtras(params);
        }
        activity.startActivity(intent);
    }

    public static void goActivityNewTask(Context context, Class to_Activity, Bundle params) {
        Intent intent = new Intent(context, to_Activity);
        if (params != null) {
            intent.putExtras(params);
        }
        // The platform requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a Context
        // that is not an Activity, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 简化的界面跳转方法
     *
     * @param context 上下文
     * @param to_Activity 将要跳转的Activity
     * @param params 参数
     */
    public static void goActivity(Context context, Class to_Activity, Bundle params) {
        // No new-task flag is added here, so pass an Activity as context or use goActivityNewTask
        // for other contexts.
        Intent intent = new Intent(context, to_Activity);
        if (params != null) {
            intent.putExtras(params);
        }
        context.startActivity(intent);
    }

    /**
     * 简化的界面跳转方法
     *
     * @param activity 上下文
     * @param to_Activity 将要跳转的Activity
     * @param params 参数
     * @param requestCode startActivityForResult method need a int
     */
    public static void goActivityForResult(Activity activity, Class to_Activity, Bundle params,
            int requestCode) {
        Intent intent = new Intent(activity, to_Activity);
        if (params != null) {
            intent.putExtras(params);
        }
        // The result comes back to this activity's onActivityResult with the same requestCode,
        // which the caller matches on.
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * The lookup climbs two levels above the dialog's runtime class, so that grandparent class
     * must declare mShowing; any other hierarchy throws inside the try and is only logged. Dialog
     * dismissal returns early while mShowing is false, so calling this from a button listener
     * keeps the dialog on screen until dismissDialog restores the flag.
     */
    public static void stillShowDialog(DialogInterface dialog) {
        try {
            Field field = dialog.getClass()
                    .getSuperclass()
                    .getSuperclass()
                    .getDeclaredField("mShowing");
            field.setAccessible(true);
            //   将mShowing变量设为false，表示对话框已关闭
            field.set(dialog, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counterpart of stillShowDialog: call it before dismiss() on a dialog that stillShowDialog
     * kept open, otherwise that dismiss has no effect.
     */
    public static void dismissDialog(DialogInterface dialog) {
        try {
            Field field = dialog.getClass()
                    .getSuperclass()
                    .getSuperclass()
                    .getDeclaredField("mShowing");
            field.setAccessible(true);
            //   将mShowing变量设为true，使对话框可以被关闭
            field.set(dialog, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //求阶乘
    public static long getFactorial(long m) {
        // Recursion stops only at 1, so m must be at least 1, and results fit in a long only up to
        // 20!. Example: getFactorial(5) = 5*4*3*2*1 = 120.
        if(m != 1) {
            return m * getFactorial(m - 1);
        }else {
            return 1;
        }
    }
    //求组合数
    public static Long getCombination(long n, long m) {
        // Counts the ways to pick m of n: getCombination(5, 2) = 120 / (6 * 2) = 10. n below m
        // gives 0, and n == m or m == 0 gives 1 without calling getFactorial with 0; other inputs
        // need n within the 20! limit of getFactorial.
        if(n < m) {
            return 0l;
        }else if(n == m || m == 0) {
            return 1l;
        }else {
            return getFactorial(n)/(getFactorial(n - m)*getFactorial(m));
        }
    }

    /**
     * 判断设备是否有网络连接
     * <p>
     * 需添加权限
     * <p>
     * <uses-permission
     * android:name="android.permission.ACCESS_NETWORK_STATE"/>
     */

    public static boolean checkNet(Context context) {
        try {
            // Returns true only when an active network exists, reports connected and is in the
            // CONNECTED state; a missing service, no active network or any exception gives false.
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                if (info != null && info.isConnected()) {
                    if (info.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        } catch (Exception ignored) {

        }

        return false;
    }

    public static boolean checkLogin(Activity activity) {
        // When not logged in this has side effects: a centered toast and a jump to the phone login
        // screen, then false so the caller stops its action.
        if (AppConfig.isLogin()) {
            return true;
        }

        ToastUtil.showCenter("请先登录");
        goActivity(activity, LoginByPhoneAcitivity.class, null);

        return false;
    }

    public static boolean isOver6_0() {
        // True on API 23 and above, where runtime permission requests apply.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static String get2String(int value) {
        // Pads single digits for time display: 5 gives "05", 12 gives "12", and a negative such as
        // -3 stays "-3" with no padding.
        if (value < 0 || value > 9) {
            return String.valueOf(value);
        } else {
            return "0" + value;
        }
    }

    @SuppressLint("SimpleDateFormat")
    public static long getLongTime(String time) {
        //yyyy-MM-dd HH:mm:ss
        if(TextUtils.isEmpty(time)) {
            return 0;
        }
        Date date = null;
        try {
            final String format = "yyyy-MM-dd HH:mm:ss";
            date = new SimpleDateFormat(format).parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        return date.getTime();
    }

    public static String getStringFromTextFile(String fileName) {
        String res = "";
        try (InputStream inputStream = MyApplication.getInstance()
                    .getResources()
                    .getAssets()
                    .open(fileName)) {
            // The buffer is sized from available() and filled by a single read; a missing asset,
            // an empty one or any exception leaves the result as "".
            int length = inputStream.available();
            byte[] buffer = new byte[length];
            int readSize = inputStream.read(buffer);
            if (readSize > 0) {
                res = new String(buffer, "UTF-8");
            }
        } catch (Exception e) {
            LL.i("读取文件错误" + e.getMessage());
        }

        return res;
    }

    public static int getScreenWidth(Context context) {
        final WindowManager windowManager = (WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE);

        final DisplayMetrics outMetrics = new DisplayMetrics();

        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        // Width in pixels of the default display as the window manager reports it.
        return outMetrics.widthPixels;
    }

    public static String hideIDcarNumber(String str) {
        // Keeps the first three and last four characters around twelve asterisks, so an
        // 18-character number becomes 19 characters; input shorter than four characters makes
        // substring throw.
        return str.substring(0, 3)
                + "************"
                + str.substring(str.length() - 4);
    }

    /**
     * Same parsing as getLongTime but with an explicit default locale; empty or unparseable input
     * gives 0. twoDateDistance and getDistanceTime both depend on this value.
     */
    public static long getTimeLong(String time) {
        //yyyy-MM-dd HH:mm:ss
        if(TextUtils.isEmpty(time)) {
            return 0;
        }
        Date date = null;
        try {
            final String format = "yyyy-MM-dd HH:mm:ss";
            date = new SimpleDateFormat(format, Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        return date.getTime();
    }

    public static void setMaxFlingScrollSpeed(RecyclerView recyclerView, int speed) {
        //这里对滚动速度作出处理
        try {
            // getDeclaredField looks only at the runtime class, so the fling cap changes only when
            // recyclerView is exactly a RecyclerView; for a subclass the lookup throws and is only
            // logged.
            Field field = recyclerView.getClass().getDeclaredField("mMaxFlingVelocity");
            field.setAccessible(true);
            field.set(recyclerView, speed);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static String bitmapToBase64String(Bitmap bitmap, int flags) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect; flags such as Base64.NO_WRAP
        // decide whether the output contains line breaks.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        //将图片的字节流数据编码成base64字符输出
        return Base64.encodeToString(byteArrayOutputStream.toByteArray(), flags);
    }

    public static String bitmapToBase64String(Bitmap bitmap) {
        // Base64.DEFAULT inserts line breaks into long output.
        return bitmapToBase64String(bitmap, Base64.DEFAULT);
    }

    public static void saveImageToGallery(Activity activity, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() + File.separator + activity.getString(R.string.app_name));
        // The folder is named after the app_name string under the external storage root; writing
        // there needs storage permission, and without it opening the stream fails and the failure
        // toast is shown.
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // Naming by the current milliseconds gives repeated saves distinct file names.
        String fileName = String.format("%s.jpg", System.currentTimeMillis());
        File file = new File(appDir, fileName);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            ToastUtil.show("图片已保存到\"" + activity.getString(R.string.app_name) + "\"");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtil.show("保存失败");
            // Both failure branches return here, so the scanner broadcast below is sent only after
            // a successful write.
            return;
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.show("保存失败");
            return;
        }

        // 最后通知图库更新
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        // The media scanner broadcast makes the new file visible in the gallery without waiting
        // for a full rescan.
        intent.setData(Uri.fromFile(file));
        activity.sendBroadcast(intent);
    }

    public static AlertDialog showCancelDialog(Context context, boolean canCancelable,
            DialogInterface.OnClickListener listener) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_progressbar_dialog, null);

        TextView tv = view.findViewById(R.id.text);
        // The text view is optional in the layout; when it is absent the dialog is still built,
        // just without this message.
        if (tv != null) {
            tv.setText("正在查询订单");
        }

        // The dialog is returned without being shown, so the caller must call show();
        // canCancelable decides whether the back key closes it, and listener receives the negative
        // button click.
        return new AlertDialog.Builder(context, R.style.FrameDefaultDialogStyle).setView(view)
                .setCancelable(canCancelable)
                .setNegativeButton("取消", listener)
                .create();
    }

    public static Subscriber<Long> postDelayed(int time, Subscriber<Long> subscriber) {
        // Sleeps for time milliseconds on an io thread, then emits 1L so the subscriber's onNext
        // and onCompleted run on the main thread. An interrupted sleep is logged and still emits.
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Integer, Long>() {
                    @Override
                    public Long call(Integer integer) {
                        try {
                            Thread.sleep(time);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return 1L;
                    }
                })
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(subscriber);

        // Returning the subscriber lets the caller unsubscribe to cancel the delayed callback
        // before it fires.
        return subscriber;
    }

    public static String getPassword(String psw) {
        // The MD5 digest of the password gets a fixed suffix and is hashed a second time, so equal
        // passwords always give equal results.
        return CommonUtils.MD5(CommonUtils.MD5(psw) + "IEaGDoay");

    }

    /**
     * 计算时间差
     *
     * @param dateTime     时间
     */
    public static String twoDateDistance(String dateTime) {
        // Empty input returns "" here instead of going through getTimeLong's 0.
        if(TextUtils.isEmpty(dateTime)) {
            return "";
        }
        long current = System.currentTimeMillis();
        long time = getTimeLong(dateTime);
        // during is milliseconds since the given time: 90,000 ms gives "1分钟前" and 7,200,000 ms
        // gives "2小时前". A future time makes during negative and lands in the first branch, and
        // unparseable text makes getTimeLong return 0, so the result counts days since the epoch.
        long during = current - time;
        if (during < 1000 * 60) {
            return (during / 1000) + "秒前";
        } else if (during < 1000 * 60 * 60) {
            return (during / 1000 / 60) + "分钟前";
        } else if (during < 1000 * 60 * 60 * 24) {
            return (during / 60 / 60 / 1000) + "小时前";
        } else {
            return (during / 1000 / 60 / 60 / 24) + "天前";
        }
    }

    public static void goSuggestionActivity(BaseActivity activity) {
        // An empty uid stops here with a toast only; unlike checkLogin, no login screen is opened.
        if (TextUtils.isEmpty(AppConfig.getUid())) {
            ToastUtil.showCenter("请先登录");
            return;
        }

        // The MQIntentBuilder screen starts only after read-storage permission is granted, and the
        // customized id is the logged-in uid from AppConfig.
        activity.checkPermission("反馈意见", new OnCheckPermissionListener() {
            @Override
            public void success() {
                MQIntentBuilder builder = new MQIntentBuilder(activity);
                builder.setCustomizedId(AppConfig.getLoginData()
                        .getUid());
                activity.startActivity(builder.build());
            }

            @Override
            public boolean fail() {
                return false;
            }
        }, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
    }


    /**
     * 计算时间差
     *
     * @param dateTime     时间
     */
    public static String getDistanceTime(String dateTime) {
        long currentTime = System.currentTimeMillis();
        long time = getTimeLong(dateTime);
        // distance is whole seconds until the given time, so past, equal, empty or unparseable
        // times give null, since getTimeLong's 0 lies in the past. Example: 5,400 s ahead gives
        // "1小时", and anything under a minute ahead gives "0分钟".
        long distance = (time - currentTime) / 1000;

        if (distance <= 0) {
            return null;
        } else {
            if (distance < 60 * 60) {
                return (distance / 60) + "分钟";
            } else if (distance < 60 * 60 * 24) {
                return (distance / 60 / 60) + "小时";
            } else {
                return (distance / 60 / 60 / 24) + "天";
            }
        }
    }

    public static String getTwoPointnumberAuto(float value) {
        return df.format(value);
    }

    public static String getOnePointnumberAuto(float value) {
        return df.format(value);
    }

    public static ClassicsHeader getRefreshHeader(Context context) {
        // Uses a white background.
        return getRefreshHeader(context, Color.WHITE);
    }

    public static ClassicsHeader getRefreshHeader(Context context, int bgColor) {
        // These labels are static fields on ClassicsHeader, so they are assigned before the header
        // below is constructed and they apply to every header built afterwards, including ones
        // built elsewhere.
        com.scwang.smartrefresh.layout.header.ClassicsHeader.REFRESH_HEADER_PULLING = "下拉以刷新";
        com.scwang.smartrefresh.layout.header.ClassicsHeader.REFRESH_HEADER_REFRESHING = "正在刷新";
        com.scwang.smartrefresh.layout.header.ClassicsHeader.REFRESH_HEADER_LOADING = "正在加载";
        com.scwang.smartrefresh.layout.header.ClassicsHeader.REFRESH_HEADER_RELEASE = "释放以刷新";
        // Empty finish and failure labels leave no text shown when a refresh ends.
        ClassicsHeader.REFRESH_HEADER_FINISH = "";
        ClassicsHeader.REFRESH_HEADER_FAILED = "";

        final ClassicsHeader classicsHeader = new ClassicsHeader(context);
        classicsHeader.setBackgroundColor(bgColor);
        classicsHeader.setEnableLastTime(false);
        // A one-millisecond finish duration makes the header close almost at once after a refresh
        // completes.
        classicsHeader.setFinishDuration(1);
        // Converts 13 sp to pixels and then to dp for setTextSizeTitle.
        classicsHeader.setTextSizeTitle(DensityUtils.px2dp(AutoSizeTool.sp2px(13)));
        classicsHeader.setDrawableSize(13);
        classicsHeader.setDrawableMarginRight(13);

        return classicsHeader;
    }

    public static String getFriendlyTime(String dataTime) {
        try {
            // Only the date part is parsed, so the time is midnight at the start of that day in
            // the default zone. Within 24 hours after that midnight the result is "今天", in the
            // next 24 hours "昨天"; an older date or unparseable text comes back unchanged.
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(dataTime);
            long time = date.getTime();
            long timeLine = System.currentTimeMillis() - time;

            if (timeLine < 60 * 60 * 24 * 1000) {
                return "今天";
            } else if (timeLine < 60 * 60 * 24 * 2 * 1000) {
                return "昨天";
            } else {
                return dataTime;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dataTime;
    }

    public static String getFriendlyTime(long time) {
        Date messageCreateTime = new Date(time);
        Calendar today = Calendar.getInstance();
        String dateOfToday = format_MM_DD_HH_MM.format(today.getTime());
        String dateOfMessage = format_MM_DD_HH_MM.format(messageCreateTime);
        // The strings match only when both times share month, day, hour and minute, so for a time
        // in the current minute hours is 0 and the result is "1分钟前"; the floor of 1 keeps a
        // just-created time from showing 0 minutes.
        if (dateOfToday.equals(dateOfMessage)) {
            int hours = (int) ((today.getTimeInMillis() - messageCreateTime.getTime()) / DateUtils.HOUR_IN_MILLIS);

            if (hours == 0) {
                long minutes = Math.max((today.getTimeInMillis() - messageCreateTime.getTime()) / DateUtils.MINUTE_IN_MILLIS,
                        1);
                return minutes + "分钟前";
            }
        }
        // Both values are divided by DAY_IN_MILLIS before subtracting, so days compares whole UTC
        // days since the epoch; 0 shows only HH:mm, and anything else shows month, day and time.
        int days = (int) (today.getTimeInMillis() / DateUtils.DAY_IN_MILLIS - messageCreateTime.getTime() / DateUtils.DAY_IN_MILLIS);
        if (days == 0) {
            return format_HH_MM.format(messageCreateTime);
        } else {
            return format_MM_DD_HH_MM.format(messageCreateTime);
        }
    }

    /**
     * Callback for getHttpUrlConstants, fired once a base URL has been stored.
     */
    public interface OnGetUrlSuccessListener {
        void success();
    }

    public static void getHttpUrlConstants(OnGetUrlSuccessListener successListener) {
        // A response is accepted only if it starts with "http"; the gateway file name is stripped
        // so Constants holds the base address. Any other body or a failed request falls through to
        // retry.
        HttpUtil.sendWithout("https://config.example/cartoon/server.txt", null, new HttpUtil.OnResponseListener() {
            @Override
            public void success(String result) {
                if (result.startsWith("http")) {
                    Constants.setURL(result.replace("AppGateway.ashx", ""));
                    if (successListener != null) {
                        successListener.success();
                    }
                } else {
                    retry(successListener);
                }
            }

            @Override
            public void fail() {
                retry(successListener);
            }
        });
    }

    private static void retry(OnGetUrlSuccessListener successListener) {
        // Second source with the same acceptance rule; if it also fails, failShow stores a fixed
        // address and still reports success, so each path through these callbacks ends in
        // successListener.success() when a listener is given.
        HttpUtil.sendWithout("http://203.0.113.10/sconfig/cartoon.txt", null, new HttpUtil.OnResponseListener() {
            @Override
            public void success(String result) {
                if (result.startsWith("http")) {
                    Constants.setURL(result.replace("AppGateway.ashx", ""));
                    if (successListener != null) {
                        successListener.success();
                    }
                } else {
                    failShow();
                }
            }

            @Override
            public void fail() {
                failShow();
            }

            private void failShow() {
                Constants.setURL("http://203.0.113.20:81/");
                if (successListener != null) {
                    successListener.success();
                }
            }
        });
    }

    /**
     * Reads a manifest meta-data value: the type of defaultValue picks getString or getInt, and an
     * int comes back as text, so an Integer 0 default for a missing key gives "0". Any other
     * default type, or a failed package lookup, returns "".
     */
    public static String getData(String key, Object defaultValue) {
        final Context context = MyApplication.getInstance();
        ApplicationInfo appInfo = null;
        try {
            if (defaultValue instanceof String) {
                appInfo = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                return appInfo.metaData.getString(key, (String) defaultValue);
            }
            if (defaultValue instanceof Integer) {
                appInfo = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                return String.valueOf(appInfo.metaData.getInt(key, ((Integer) defaultValue).intValue()));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return "";
    }

    public static byte[] bitmapToBytes(Bitmap bitmap) {
        // Copies raw pixels, rowBytes times height bytes in the bitmap's own config, with no
        // header or dimensions, so BitmapFactory cannot decode the array; width, height and config
        // must be kept alongside it.
        ByteBuffer byteBuffer = ByteBuffer.allocate(bitmap.getRowBytes() * bitmap.getHeight());
        bitmap.copyPixelsToBuffer(byteBuffer);

        return byteBuffer.array();
    }

    public static Bitmap downloadBitmap(String urlString) {
        try {
            // The whole response is buffered in memory before decoding. An IOException returns
            // null, and BitmapFactory also returns null when the bytes are not an image.
            URL url = new URL(urlString);
            BufferedInputStream in = new BufferedInputStream(url.openStream(), 1024);
            final ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
            BufferedOutputStream out = new BufferedOutputStream(dataStream, 1024);
            try {
                copy(in, out);
            } finally {
                in.close();
            }
            // Flushing pushes the last buffered bytes into dataStream before toByteArray reads it;
            // without it the tail of the image could be missing.
            out.flush();

            byte[] data = dataStream.toByteArray();
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Copy the content of the input stream into the output stream, using a
     * temporary 1024-byte buffer.
     *
     * @param in The input stream to copy from.
     * @param out The output stream to copy to.
     * @throws IOException If any error occurs during the copy.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        int byteCount = 1024;
        byte[] b = new byte[byteCount];
        int read;
        // read returns -1 only at end of stream; each pass writes just the bytes read, which can
        // be fewer than the buffer size.
        while ((read = in.read(b)) != -1) {
            out.write(b, 0, read);
        }
    }

    public static String savePicture(Context context, String name, Bitmap bm) {
        String result = null;
        // Writes into the app-specific Downloads folder, replacing any file of the same name, and
        // returns the path on success or null if any step throws.
        String filePath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + name;
        File mediaFile = new File(filePath);

        FileOutputStream fos = null;

        try {
            // The file doesn't exist
            if (!mediaFile.exists()) {
                mediaFile.createNewFile();
            }

            fos = new FileOutputStream(mediaFile);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            // The path is set only after compress returns, so an exception leaves the result null.
            result = filePath;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the file handle on both success and failure.
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    public static Bitmap centerSquareScaleBitmap(Bitmap input, int size) {
        if (input == null) {
            return null;
        }
        if (size <= 0) {
            return null;
        }
        // original width and height of the input bitmap
        int inputWidth = input.getWidth();
        int inputHeight = input.getHeight();

        // When either side is already at or below size, the input is returned unchanged, neither
        // scaled nor cropped, so the result need not be square.
        if (inputWidth <= size) { //too small, don't scale
            return input;
        }
        if (inputHeight <= size) { //too short , don't scale
            return input;
        }

        // scale so that the shorter side becomes size
        int outputWidth = Math.max(inputWidth, inputHeight) * size / Math.min(inputWidth, inputHeight);
        int outputHeight = outputWidth;
        outputWidth = (inputWidth > inputHeight) ? outputWidth : size;
        outputHeight = (inputWidth > inputHeight) ? size : outputHeight;

        Bitmap output = null;
        try {
            // Any exception while scaling or cropping returns null instead of propagating.
            output = Bitmap.createScaledBitmap(input, outputWidth, outputHeight, true);
        } catch (Exception e) {
            return null;
        }

        // crop the centered square out of the scaled bitmap
        Bitmap resultBitmap = null;
        try {
            resultBitmap = Bitmap.createBitmap(output, (outputWidth - size) / 2,
                    (outputHeight - size) / 2, size, size);
            // A crop that covers the whole scaled bitmap can return that same bitmap, which must
            // not be recycled then.
            if (output != resultBitmap) {
                output.recycle();
            }
            output = null;
        } catch (Exception e) {
            return null;
        }

        return resultBitmap;
    }

    /**
     * Callbacks for updateUserLevel; fail receives the error message from whichever of its two
     * requests failed.
     */
    public interface OnUpdateUserInfoSuccessListener {
        void success();

        void fail(String msg);
    }

    public static void updateUserLevel(BaseActivity baseActivity,
            OnUpdateUserInfoSuccessListener listener) {
        // The two requests run in sequence: base info is stored first, and only after that
        // succeeds is user info requested.
        baseActivity.sendWithoutLoading(NetWorkApi.getApi()
                .getBaseInfo(), new NetworkUtil.OnNetworkResponseListener<BaseInfoData>() {
            @Override
            public void onSuccess(BaseInfoData baseInfoData) {
                AppConfig.setBaseInfoData(baseInfoData);

                baseActivity.sendWithoutLoading(NetWorkApi.getApi()
                                .getUserInfo(),
                        new NetworkUtil.OnNetworkResponseListener<LoginData>() {
                            @Override
                            public void onSuccess(LoginData loginData) {
                                // The user-info response replaces the stored login data, so token,
                                // account and uid are first copied from the current copy to keep
                                // them.
                                loginData.setToken(AppConfig.getLoginData()
                                        .getToken());
                                loginData.setAccount(AppConfig.getLoginData()
                                        .getAccount());
                                loginData.setUid(AppConfig.getLoginData()
                                        .getUid());
                                AppConfig.setLoginData(loginData);

                                if (null != listener) {
                                    listener.success();
                                }
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {
                                if (null != listener) {
                                    listener.fail(errMsg);
                                }
                            }
                        });
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (null != listener) {
                    listener.fail(errMsg);
                }
            }
        });
    }

    public static boolean isWxInstall(Context context) {
        PackageManager pm = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        // Scans the installed packages for an exact package name match; a null list counts as not
        // installed. isInstallWeixin checks the same package name.
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                String packageName = packages.get(i).packageName;
                if (packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 判断支付宝客户端是否已安装，建议调用转账前检查
     */
    public static boolean isAlipayInstall(Context context) {
        String scheme = "alipays://platformapi/startApp";
        // Asks the package manager whether any activity handles this custom-scheme URI; a non-null
        // component means one is installed, and nothing is started.
        Intent intentUrl = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
        ComponentName componentName = intentUrl.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * 设置状态栏黑色字体图标
     */
    public static boolean MIUISetStatusBarLightMode(Activity activity, boolean dark) {
        boolean result = false;
        Window window = activity.getWindow();
        if (window != null) {
            Class<? extends Window> clazz = window.getClass();
            try {
                // The vendor LayoutParams class and flag exist only on some builds; elsewhere the
                // lookup throws and the method returns false before the second block runs. With
                // dark true the flag is set, otherwise 0 is written under the same mask to clear
                // it.
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                int darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                result = true;
            } catch (Exception e) {
                return false;
            }


            try {
                // On API 23 and above the standard light status bar flag is also set or cleared;
                // clearing writes 0, which drops all other system UI flags on the decor view too.
                // result still reflects only the vendor call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (dark) {
                        activity.getWindow().getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        activity.getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            } catch (Exception e) {

            }

        }
        return result;
    }

    /**
     * 是否是华为手机
     */
    public static boolean isHuawei() {
        // Lowercasing with Locale.ENGLISH keeps the match independent of the device language,
        // whose casing rules can change letters.
        return Build.MANUFACTURER.toLowerCase(Locale.ENGLISH).contains("huawei");
    }

    /**
     * 是否时小米
     */
    public static boolean isXiaoMi() {
        return Build.MANUFACTURER.toLowerCase(Locale.ENGLISH).contains("xiaomi");
    }

    public static Bitmap compress(Bitmap bitmapOrg, double destSize) {
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Size is measured by PNG encoding, which ignores the quality 70; scale is that size in KB
        // over destSize. Above 1, each side shrinks by the square root of scale, so the pixel
        // count drops by about scale: 400 KB with destSize 100 gives scale 4 and halves both
        // sides. Output under 1 KB counts as 0 KB.
        bitmapOrg.compress(Bitmap.CompressFormat.PNG, 70, baos);
        int sizeOfKB = baos.toByteArray().length / 1024;
        final double scale = sizeOfKB / destSize;

        if (scale > 1.0) {
            bitmapOrg = BitmapUtil.compass(bitmapOrg,
                    bitmapOrg.getWidth() / Math.sqrt(scale),
                    bitmapOrg.getHeight() / Math.sqrt(scale));
        }

        return bitmapOrg;
    }

    public static float getCanUsedMemory() {
        final float max = Runtime.getRuntime().maxMemory();
        final float total = Runtime.getRuntime().totalMemory();
        final float free = Runtime.getRuntime().freeMemory();
        // Heap still usable, in MB: the part of maxMemory not yet claimed plus the free space in
        // the current heap. Example: max 256 MB, total 100 MB and free 20 MB give 176.
        final float used = max - total + free;
        return used * 1.0f / (1024 * 1024);
    }

    /**
     * 判断微信是否安装
     */
    public static boolean isInstallWeixin(Context context) {
        PackageManager pm = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                String packageName = packages.get(i).packageName;
                if (packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 判断QQ是否安装
     */
    public static boolean isInstallQQ(Context context) {
        PackageManager pm = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        // Same linear scan as isInstallWeixin, for another package name.
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                String packageName = packages.get(i).packageName;
                if (packageName.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean isInstallWeibo(Context context) {
        PackageManager pm = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        // Same linear scan, for the package that goWeibo launches.
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                String packageName = packages.get(i).packageName;
                if (packageName.equals("com.sina.weibo")) {
                    return true;
                }
            }
        }

        return false;

    }


    public static void goWeibo(Activity activity) {
        if (!isInstallWeibo(activity)) {ToastUtil.show("未安装新浪微博"); return;}

        // Starts an explicit launcher component of the checked package in a new task; the install
        // check above returns with a toast when the package is absent.
        Intent intent = new Intent();
        ComponentName cn = new ComponentName("com.sina.weibo",
                "com.sina.weibo.SplashActivity");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cn);
        activity.startActivity(intent);
    }


    public static void goQQ(Activity activity) {
        if (!isInstallQQ(activity)) {ToastUtil.show("未安装QQ"); return;}

        // Same launch pattern as goWeibo, for the package checked by isInstallQQ.
        Intent intent = new Intent();
        ComponentName cn = new ComponentName("com.tencent.mobileqq",
                "com.tencent.mobileqq.activity.SplashActivity");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cn);
        activity.startActivity(intent);
    }

    public static void goWeixin(Activity activity) {
        if (!isInstallWeixin(activity)) {ToastUtil.show("未安装微信"); return;}

        // Same launch pattern, for the package checked by isInstallWeixin.
        Intent intent = new Intent();
        ComponentName cn = new ComponentName("com.tencent.mm",
                "com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cn);
        activity.startActivity(intent);
    }


    /**
     * Same parsing as getTimeLong: default time zone, and 0 for empty or unmatched text.
     */
    public static long getTimeLong_yyyyMMdd_HH_mm_ss(String time) {
        //yyyy-MM-dd HH:mm:ss
        if(TextUtils.isEmpty(time)) {
            return 0;
        }
        Date date = null;
        try {
            final String format = "yyyy-MM-dd HH:mm:ss";
            date = new SimpleDateFormat(format, Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        return date.getTime();
    }

    public static boolean needLoadLowDpi() {
        // True when getCanUsedMemory reports under 90 MB, when AppConfig flags the device as
        // low-end, or on API 23 and below.
        return getCanUsedMemory() < 90 || AppConfig.isLowPhone() || Build.VERSION.SDK_INT <= Build.VERSION_CODES.M;
    }

    public static void checkUpdate(BaseActivity activity, boolean isAutoCheck, BaseInfoData data) {
        // A pending upgrade opens UpdateDialog; its listener runs when the user chooses to update,
        // and only then is write-storage permission requested.
        if (data.isUpgrade()) {
            UpdateDialog updateDialog = new UpdateDialog(activity)
                    .setTitleName("发现新版本")
                    .setNeedUpdate(true)
                    .setIsAutoCheck(isAutoCheck)
                    .setDescName(data.getUpgrade_desc())
                    .setDownloadUrl(data.getUpgrade_url())
                    .setSpaceTimeHour(24);
            updateDialog.setOnUpdateListener(dialog -> {
                activity.checkPermission("更新安装包", new OnCheckPermissionListener() {
                    @Override
                    public void success() {
                        // With permission granted, the progress dialog is shown and the download
                        // starts.
                        dialog.getAlertDialog().show();
                        dialog.startDownload();
                    }

                    @Override
                    public boolean fail() {
                        // On denial, an explanation dialog offers a button that opens the system
                        // permission settings.
                        CartoonDialog.show(activity,"提示",
                                "您没有通过\"读取文件\"权限申请，\n我们无法为您更新安装包哦~" ,
                                "我不更新了",
                                null,
                                "去系统设置",
                                () -> {
                                    GotoPermissionPageUtils gotoPermissionUtils = new GotoPermissionPageUtils(activity, "com.mon.qucartoon");
                                    gotoPermissionUtils.jump();
                                });
                        return true;
                    }
                }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
            });

            updateDialog.show();
        } else {
            //手动更新时，弹出提示
            if (!isAutoCheck) {
                // With no pending upgrade, automatic checks stay silent, and only a manual check
                // tells the user the version is current.
                CartoonDialog.show(activity, "提示", "当前已是最新版本",
                        "确定",
                        null);
            }
        }
    }
}
