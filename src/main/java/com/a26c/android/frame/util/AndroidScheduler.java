package com.a26c.android.frame.util;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Wraps the RxAndroid main-thread scheduler, for use with observeOn.
 */
public class AndroidScheduler {

    /**
     * The scheduler that runs work on the Android main thread.
     */
    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
