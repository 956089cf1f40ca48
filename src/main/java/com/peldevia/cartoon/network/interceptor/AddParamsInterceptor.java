package com.peldevia.cartoon.network.interceptor;

import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.a26c.android.frame.util.CommonUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.MyApplication;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 向post请求添加公共参数 auth info sign ==> {imei os os_version app_verson time_stamp channel uid token opt info token键值}
 */

public class AddParamsInterceptor implements Interceptor {

    /**
     * One shared AuthData is updated on every request; addParam is synchronized so that concurrent
     * requests do not write time_stamp, uid and token into it while another request reads it.
     */
    private AuthData authData = new AuthData();

    public AddParamsInterceptor() {
        authData.setImei(MyApplication.getInstance().getIMEI());
        authData.setOs("android");
        authData.setOs_version(Build.MODEL + "," + Build.VERSION.RELEASE);
        authData.setApp_version("3.7.6");
        authData.setChannel("xiaomi_com.mon.qucartoon");
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        return chain.proceed(addParam(chain.request()));
    }

    private synchronized Request addParam(Request request) {
        Request.Builder requestBuilder = request.newBuilder();
        FormBody.Builder formBody = new FormBody.Builder();
        StringBuilder contents = new StringBuilder("{");

        // Only form fields are folded into the info JSON; any other body type is dropped and
        // replaced by the rebuilt form, so its content is lost.
        if (request.body() instanceof FormBody) {
            FormBody body = (FormBody) request.body();
            for (int i = 0; i < body.size(); i++) {
                // Values are written as JSON strings, so a quote, backslash or newline is escaped.
                contents.append("\"").append(body.name(i)).append("\":").append(new GsonBuilder().disableHtmlEscaping().create().toJson(body.value(i))).append(",");
            }
        }

        //去掉最后的逗号
        if (contents.length() > 1) {
            contents.deleteCharAt(contents.length() - 1);
        }

        contents.append("}");

        // 有 splice 头的直接使用第一个info字段
        if (!TextUtils.isEmpty(request.header("splice"))) {
            if (request.body() instanceof FormBody) {
                FormBody body = (FormBody) request.body();
                if (body.size() > 0) {
                    contents = new StringBuilder(body.value(0));
                } else {
                    throw new RuntimeException("需要传一个拼接好的info参数json字符串");
                }
            }
        }

        String info = contents.toString();
        // No parameters means info is an empty string, not "{}", and the sign is computed over
        // that empty string.
        if (info.equals("{}")) {
            info = "";
        }

        //dataAuth
        authData.setTime_stamp(getCurrentTime(System.currentTimeMillis() + AppConfig.getInstance().getServiceTime()));
        authData.setUid(AppConfig.getUid());
        authData.setToken(AppConfig.getToken());

        String opt = "";
        if (!TextUtils.isEmpty(request.header("opt"))) {
            opt = request.header("opt");
        }

        // add encodes each value, so the server decodes exactly the text the sign is made from.
        formBody.add("opt", opt);
        formBody.add("auth", new Gson().toJson(authData));
        formBody.add("info", info);
        // The sign must use exactly the opt and info values sent above, or it will not match what
        // the server receives.
        formBody.add("sign", getSign(authData, opt, info));
        requestBuilder.method(request.method(), formBody.build());

        return requestBuilder.build();
    }

    private String getSign(AuthData authData, String opt, String info) {
        // The concatenation order is part of the sign contract; reordering fields or changing the
        // secret breaks verification. The MD5 is upper-cased.
        return CommonUtils.MD5(authData.getImei() +
                authData.getOs() +
                authData.getOs_version() +
                authData.getApp_version() +
                authData.getTime_stamp() +
                authData.getChannel() +
                authData.getUid() +
                authData.getToken() +
                "YOUR_SIGN_SECRET" +
                opt +
                info).toUpperCase();

    }

    /**
     * The time given in epoch milliseconds, as yyyyMMddHHmmss.
     */
    private static String getCurrentTime(long timeMillis) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        Date date = new Date(timeMillis);
        return sdf.format(date);
    }

}
