/*
 * Text view used as a countdown button: start() disables it and shows the seconds left once a
 * second, then re-enables it with a fixed label after MAX_LENGTH ticks. Ticks are handled on the
 * main thread via RxJava, and the subscriber reaches the view only through a weak reference.
 */
package com.peldevia.cartoon.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.TextView;

import com.a26c.android.frame.util.AndroidScheduler;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class TimeButton extends AppCompatTextView {
    private Subscriber<Long> subscriber;
    public static final int MAX_LENGTH = 60;
    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        startTimeSchedule();
    }


    /**
     * 开启定时任务开始倒计时
     */
    private void startTimeSchedule() {
        // Posted to the view's message queue, so the disabling runs on the UI thread after this
        // call returns.
        post(() -> TimeButton.this.setEnabled(false));
        if(subscriber != null && !subscriber.isUnsubscribed()) subscriber.unsubscribe();
        // A new subscriber each time, since an RxJava subscriber stays unsubscribed once
        // cancelled.
        subscriber = new MySubscribe(this);
        Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(subscriber);
    }

    public void destory() {
        // Stops the countdown without re-enabling the view or changing its text.
        if (subscriber != null && !subscriber.isUnsubscribed()) subscriber.unsubscribe();
    }

    public static class MySubscribe extends Subscriber<Long> {
        private WeakReference<TextView> mTextViewWeakReference;
        int mLength;

        MySubscribe(TextView textView) {
            mTextViewWeakReference = new WeakReference<>(textView);
            mLength = MAX_LENGTH;
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(Long aLong) {
            // Once the view has been collected, ticks keep arriving but do nothing.
            if(mTextViewWeakReference != null && mTextViewWeakReference.get() != null){
                if (mLength>0) {
                    // Shows the count and then lowers it: the first tick, after one second, shows
                    // 60s and the sixtieth shows 1s.
                    mTextViewWeakReference.get().setText(String.format("%ss", mLength--));
                }else{
                    // Tick 61 ends the countdown, sets the fixed label, resets mLength and
                    // re-enables the view.
                    if(!isUnsubscribed()) unsubscribe();
                    mTextViewWeakReference.get().setText("重新获取");
                    mLength = MAX_LENGTH;
                    mTextViewWeakReference.get().setEnabled(true);
                }
            }
        }
    }

}
