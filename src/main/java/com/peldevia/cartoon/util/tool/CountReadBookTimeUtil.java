/*
 * Counts reading time in seconds and keeps the total across sessions. start loads the saved total
 * from SPUtils and ticks once a second on the main thread. Each tick adds one unless setStop(true)
 * pauses it, and the listener runs when the total hits 120, 300, 600, 1800 or 3600. destory saves
 * the total and ends the ticker, so the next start resumes from the stored value.
 */
package com.peldevia.cartoon.util.tool;

import com.a26c.android.frame.util.AndroidScheduler;
import com.peldevia.cartoon.util.LL;
import com.peldevia.cartoon.util.SPUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class CountReadBookTimeUtil {
    private static final String COUNT_READ_BOOK_TIME_UTIL_KEY = "CountReadBookTimeUtilKEYvscv213";
    /** 已阅读的时间：秒 */
    private long mCurrentTime;
    private OnCallbackListener mCallbackListener;
    private Subscription mSubscription;
    private boolean mStop = false;

    public void start(OnCallbackListener callbackListener){
        this.mCallbackListener = callbackListener;
        mStop = false;

        // A second start while ticking only swaps the listener and un-pauses; the total is not
        // reloaded and no second ticker starts.
        if (mSubscription != null) {
            return;
        }

        mCurrentTime = (long) SPUtils.get(COUNT_READ_BOOK_TIME_UTIL_KEY, 0L);
        LL.i("开始漫画阅读计时，已阅读：" + mCurrentTime);
        mSubscription = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Long tick) {
                        // Paused ticks still arrive every second but are not counted.
                        if (mStop) {
                            return;
                        }
                        mCurrentTime += 1;
                        // Exact equality fires each milestone once as the total passes it; since
                        // the total carries over between sessions, a total already past 3600 never
                        // fires again.
                        if (mCurrentTime == 120 || mCurrentTime == 300 || mCurrentTime == 600 || mCurrentTime == 1800 || mCurrentTime == 3600) {
                            if (mCallbackListener != null) {
                                mCallbackListener.run();
                            }
                        }
                    }
                });
    }

    public void destory(){
        SPUtils.put(COUNT_READ_BOOK_TIME_UTIL_KEY, mCurrentTime);
        LL.i("结束漫画阅读计时，已阅读：" + mCurrentTime);
        // Clearing the listener first means a tick delivered before the unsubscribe runs cannot
        // call back.
        mCallbackListener = null;
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }

    public interface OnCallbackListener {
        void run();
    }

    public void setStop(boolean stop) {
        this.mStop = stop;
    }
}
