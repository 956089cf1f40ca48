/*
 * Runs an Api Observable and turns its outcome into one of two listener callbacks. send first
 * checks connectivity, then subscribes a Subscriber that shows an optional loading view, does the
 * request on the io scheduler and delivers results on the main thread. Transport failures become
 * fixed ApiException codes. A parsed reply succeeds only when its error equals ApiException.OK,
 * and token errors also log the user out and open the phone login screen.
 */
package com.peldevia.cartoon.network;

import android.support.annotation.NonNull;

import com.a26c.android.frame.util.AndroidScheduler;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.MyApplication;
import com.peldevia.cartoon.activity.setting.LoginByPhoneAcitivity;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.base.BaseHttpData;
import com.peldevia.cartoon.data.eventbus.LoadEventBus;
import com.peldevia.cartoon.network.exception.ApiException;
import com.peldevia.cartoon.network.loading.ILoadingView;
import com.peldevia.cartoon.util.LL;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.util.ToastUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class NetworkUtil {


	public interface OnNetworkResponseListener<T> {
		void onSuccess(T data);
		void onFail(int code, String desc);
	}

	public static <T extends BaseHttpData> Subscriber sendWithoutLoading(BaseActivity baseActivity ,Observable<T> responseObservable, OnNetworkResponseListener<T> listener) {
		return send(baseActivity,null, responseObservable, listener);
	}

	/**
	 * 必须指定类型
	 */
	@SuppressWarnings("unchecked")
	public static <T extends BaseHttpData> Subscriber send(BaseActivity baseActivity, final ILoadingView loadingView, @NonNull Observable<T> responseObservable, final OnNetworkResponseListener<T> listener) {

		// Without a network the Observable is never subscribed: the listener gets
		// MOBILE_HAS_NO_NETWORK at once and null is returned, so callers must not assume they get
		// a Subscriber back.
		if (!NormalUtil.checkNet(MyApplication.getInstance())) {
			if (listener != null) {
				listener.onFail(ApiException.MOBILE_HAS_NO_NETWORK, ApiException.getMessage(ApiException.MOBILE_HAS_NO_NETWORK));
			}
			return null;
		}

		Subscriber subscriber = new Subscriber<T>() {
			@Override
			public void onStart() {
				if (loadingView != null) {
					loadingView.show();
				}
			}
			@Override
			public void onCompleted() {
				if (loadingView != null) {
					loadingView.dismiss();
				}
			}

			@Override
			public void onError(Throwable t) {
				if (loadingView != null) {
					loadingView.dismiss();
				}
				LL.e("未预知的错误",t.toString());
				t.printStackTrace();
				// OkHttp's 5-second connect timeout surfaces here as SocketTimeoutException. HTTP
				// error statuses and Gson parse failures fall through to UNKOWN_ERR.
				if (t instanceof SocketTimeoutException) {
					if (listener != null) {
						listener.onFail(ApiException.SOCKET_TIMEOUT_EXCEPTION, ApiException.getMessage(ApiException.SOCKET_TIMEOUT_EXCEPTION));
					}
				}else if (t instanceof ConnectException) {
					if (listener != null) {
						listener.onFail(ApiException.CONNECT_EXCEPTION, ApiException.getMessage(ApiException.CONNECT_EXCEPTION));
					}
				}else {
					if (listener != null) {
						listener.onFail(ApiException.UNKOWN_ERR, ApiException.getMessage(ApiException.UNKOWN_ERR));
					}
				}
			}

			@Override
			public void onNext(T t) {
				int error = 0;
				if (t == null) {
					error = ApiException.SERVER_NOT_RETURN_DATA;
				}else {
					 error = t.getError();
				}
				if (error == ApiException.OK) {
					if (listener != null) {
						listener.onSuccess(t);
					}
				}else {
					if (listener != null && t != null) {
						try {
							listener.onFail(error, t.getMsg());
						}catch (NullPointerException e){
							listener.onFail(error, "");
							e.printStackTrace();
						}
					}
					// This runs after the listener's onFail, so the listener sees the token error
					// first. Then login data is cleared, LoadEventBus is posted and
					// LoginByPhoneAcitivity opens from baseActivity; any other code stops at the
					// listener.
					switch (error){
						case ApiException.LOAD_ERR_TOKEN_INVALE:
						case ApiException.LOAD_ERR_TOKEN_MISTAKE:
							AppConfig.setLoginData(null);
							EventBus.getDefault().post(new LoadEventBus());
							NormalUtil.goActivity(baseActivity, LoginByPhoneAcitivity.class,null);
							ToastUtil.show(ApiException.getMessage(error));
							break;
					}
				}
			}
		};
		// Work runs on the io scheduler while callbacks land on the main thread, so the
		// listener may touch views.
		responseObservable.subscribeOn(Schedulers.io())
				.observeOn(AndroidScheduler.mainThread())
				.unsubscribeOn(Schedulers.io())
				.subscribe(subscriber);
		// The caller can unsubscribe the returned Subscriber to drop the callbacks and cancel the
		// call, and unsubscribeOn keeps that cancellation on the io scheduler.
		return subscriber;
	}
}
