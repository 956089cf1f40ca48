/*
 * Builds a new OkHttpClient on each call, and every request through it passes AddParamsInterceptor
 * and then LogInterceptor, in that order.
 */
package com.peldevia.cartoon.network;

import com.peldevia.cartoon.network.interceptor.AddParamsInterceptor;
import com.peldevia.cartoon.network.interceptor.LogInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * @description 网络请求OkHttpclient创建
 */
class OkhttpClientFactory {
    /**
     * Applies to the connect timeout only; read and write timeouts keep OkHttp's defaults.
     */
    private static final int DEFAULT_TIMEOUT = 5;

    static OkHttpClient getAmHttpClinet() {
        return new OkHttpClient.Builder()
                .addInterceptor(new AddParamsInterceptor())
                .addInterceptor(new LogInterceptor())
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)//连接超时时间
                .build();
    }

}
