/*
 * Builds one Retrofit implementation of Api lazily and hands it out to the whole process. The
 * nested holder creates the single NetWorkApi the first time getInstance or getApi runs. Java's
 * class-initialisation rules make that creation happen once, even under concurrent first calls.
 */
package com.peldevia.cartoon.network;

import com.peldevia.cartoon.Constants;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetWorkApi {

    private static Converter.Factory gsonFactory = GsonConverterFactory.create();
    private static CallAdapter.Factory rxjavaFactory = RxJavaCallAdapterFactory.create();

    /**
     * Read once when the class initialises, so a later change to Constants.getURL() is not seen.
     * Retrofit throws if this URL lacks a trailing slash.
     */
    private static final String BASEURL = Constants.getURL();
    private Api api = new Retrofit.Builder()
            .client(OkhttpClientFactory.getAmHttpClinet())
            .baseUrl(BASEURL)
            .addConverterFactory(gsonFactory)
            .addCallAdapterFactory(rxjavaFactory)
            .build()
            .create(Api.class);

    private NetWorkApi() {
    }

    public static NetWorkApi getInstance() {
        return SingletonHolder.instance;
    }

    public static Api getApi() {
        return SingletonHolder.instance.api;
    }

    private static class SingletonHolder {
        private static final NetWorkApi instance = new NetWorkApi();
    }
    
}
