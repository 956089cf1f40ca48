package com.peldevia.cartoon.util;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plain HTTP requests outside the Api gateway (no common params, no loading view). The client
 * uses the JVM's default proxy selector, so proxy settings apply.
 */
public class HttpUtil {

    public interface OnResponseListener {
        void success(String result);

        void fail();
    }

    /**
     * One shared client, so calls reuse its connection pool; 10 s to connect and 10 s between
     * reads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    /**
     * A GET when params is null, otherwise a form POST. The listener is called on the main thread:
     * success with the body of a 2xx response, fail for anything else.
     */
    public static void sendWithout(String url, Map<String, String> params, final OnResponseListener listener) {
        Request.Builder builder = new Request.Builder().url(url);
        if (params != null) {
            FormBody.Builder formBody = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // OkHttp rejects a null form value, so null is sent as an empty field.
                formBody.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
            builder.post(formBody.build());
        }
        // Callbacks run on OkHttp's worker threads; results are posted here so the listener can
        // touch views.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        CLIENT.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                LL.i("HttpUtil", url + " " + e);
                mainHandler.post(listener::fail);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                String body = null;
                try {
                    // A non-2xx status or a missing body leaves body null, which ends in fail.
                    if (response.isSuccessful() && response.body() != null) {
                        body = response.body().string();
                    }
                } catch (IOException e) {
                    LL.i("HttpUtil", url + " " + e);
                } finally {
                    // Closed on every path so the connection goes back to the pool.
                    response.close();
                }
                final String result = body;
                mainHandler.post(() -> {
                    if (result != null) {
                        listener.success(result);
                    } else {
                        listener.fail();
                    }
                });
            }
        });
    }
}
