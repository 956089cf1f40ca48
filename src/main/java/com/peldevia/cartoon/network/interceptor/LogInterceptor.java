/*
 * Logs each HTTP exchange after the rest of the chain has returned, without changing the request
 * or the response. It prints the method, status and URL, then only the "info" and "opt" form
 * fields, then the whole response body decoded as text.
 */
package com.peldevia.cartoon.network.interceptor;

import android.support.annotation.NonNull;

import com.peldevia.cartoon.util.LL;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 网络日志拦截器
 */
public class LogInterceptor implements Interceptor {

    private static final String TAG = "HttpLog";

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        // The call proceeds first so the status code is available to log. The request logged is
        // the one this interceptor received, not any version rewritten further down the chain.
        Response response = chain.proceed(chain.request());
        logResponse(chain.request(), response);
        return response;
    }

    /**
     * 打印日志信息
     */
    private void logResponse(Request request, Response response) throws IOException {
        //打印请求地址
        LL.i(TAG, "【地址】" + request.method() + " " + response.code() + " " + request.url().toString());

        //打印request参数
        RequestBody requestBody = request.body();
        if (requestBody instanceof FormBody) {
            FormBody body = (FormBody) requestBody;
            for (int i = 0; i < body.size(); i++) {
                // Only "info" and "opt" are printed, and every other form field is skipped.
                if (body.name(i).equals("info")) {
                    LL.d(TAG, "【参数】" + body.name(i) + "  --> " + body.value(i));
                } else if (body.name(i).equals("opt")) {
                    // The "comment" header is printed next to opt, and it appears as "null" when
                    // the header is absent.
                    LL.i(TAG, "【参数】" + body.name(i) + " --> " + body.value(i) + "  " + request.header("comment"));
                }
            }
        }

        //打印response 结果
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            BufferedSource source = responseBody.source();
            // Asks for the whole body to be buffered in memory so it can be read here.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            Charset charset = Charset.forName("UTF-8");
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                // Uses the Content-Type charset when one is given, and otherwise UTF-8.
                charset = contentType.charset(charset);
            }
            if (charset != null) {
                // Reads a clone so the original buffer stays unread for the code that later
                // consumes the response body.
                LL.i(TAG, "【结果】" + buffer.clone().readString(charset) + "\n\n");
            }
        }
    }
}
