package com.peldevia.cartoon.network.subscribers;

/**
 * @description <Subscriber 的回调接口>
 */

public interface SubscriberOnNextListener<T> {
    /**
     * Receives only successful results; errors are not passed here.
     */
    void onNext(T t);
}
