/*
 * Fakes a loading bar whose width is a fraction of a background view's width, driven by RxJava
 * interval timers whose ticks are handled on the main thread. start() grows the fraction quickly
 * at first and then ever more slowly toward a ceiling. end() replaces that timer with a fast one
 * that fills the remaining width in five steps and then calls the listener. start(), end() and
 * destory() share mSubscribe, so at most one timer runs at a time, and every width change goes
 * through updateWidth().
 */
package com.peldevia.cartoon.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.a26c.android.frame.util.AndroidScheduler;
import com.peldevia.cartoon.R;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class PlaceholderProgressView extends ConstraintLayout {
    private View mProgressView,mBackgroundLayout;
    private ViewGroup.LayoutParams mLayoutParams;
    private int mX = 0;
    /**
     * Last fraction drawn by a start() tick; end() continues from it.
     */
    private double mPercent;
    private Subscription mSubscribe;
    private int time;
    /**
     * Number of fill steps in end(); its timer calls the listener on tick RUN_TIMES + 1.
     */
    private final int RUN_TIMES = 5;
    public PlaceholderProgressView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_progress_simple,this);
        mProgressView = findViewById(R.id.progress);
        mBackgroundLayout = findViewById(R.id.backgroundLayout);
        // The same LayoutParams object is changed and re-applied on every tick.
        mLayoutParams = mProgressView.getLayoutParams();
    }

    public void start(){
        // Collapses the bar before the new run, but mPercent keeps its old value until the first
        // tick.
        if(mProgressView != null && mLayoutParams != null) updateWidth(0);
        mX = 0;
        // A timer still running from an earlier start() or end() is cancelled first, so one
        // timer advances mX.
        destory();
        mSubscribe = Observable.interval(200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if(mProgressView == null || mLayoutParams == null) return;
                        mX++;
                        // Fraction rises toward 0.7 without reaching it: mX = 1 gives atan(1)*2/π
                        // - 0.3 = 0.5 - 0.3 = 0.2, and mX = 10 gives about 0.64.
                        mPercent = Math.atan(mX) * 2 / Math.PI - 0.3;
                        updateWidth(mPercent);
                    }
                });
    }


    /**
     * 传入进程结束监听
     * @param onEndListener
     */
    public void end(final OnEndListener onEndListener){
        destory();
        time = 0;
        // Even share of the width still missing: from mPercent 0.2, each of the 5 steps adds 0.16.
        final double leftPercent = (1 - mPercent) / RUN_TIMES;
        mSubscribe = Observable.interval(20, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                        time++;
                        // Tick 6 comes after the fifth width step, so the last width is drawn
                        // before the timer stops and the listener runs.
                        if(time > RUN_TIMES){
                            destory();
                            if(onEndListener != null) onEndListener.end();
                            return;
                        }
                        if(mProgressView == null || mLayoutParams == null) return;
                        double randomPercent = new Random().nextFloat();
                        // Step number time adds time shares, each scaled by a random factor in
                        // [0.95, 1.05); with mPercent 0.2 the fifth step lands between 0.96 and
                        // 1.04 of the background width.
                        updateWidth(mPercent + leftPercent * (1 + 0.1 * (randomPercent - 0.5)) * time);
                    }
                });
    }

    /**
     * 进度结束接口
     */
    public interface OnEndListener{
        void end();
    }
    private void updateWidth(double percent){
        // Width is truncated to whole pixels, and it is 0 until the background has been laid out
        // because getWidth() returns 0 then; a zero result is raised to one pixel below.
        mLayoutParams.width = (int) (mBackgroundLayout.getWidth() * percent);
        if(mLayoutParams.width == 0) mLayoutParams.width = 1;
        mProgressView.setLayoutParams(mLayoutParams);
    }

    public void destory(){
        // Cancels whichever timer is running; calling it with none running, or twice, does
        // nothing.
        if(mSubscribe != null && !mSubscribe.isUnsubscribed()) mSubscribe.unsubscribe();
    }
}
