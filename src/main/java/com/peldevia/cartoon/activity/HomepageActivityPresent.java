/*
 * Runs the homepage's startup tasks one after another on the main thread. startTask gathers this
 * class's public methods whose names start with _q, sorts them by name into a queue, and polls one
 * per tick of a timer that first fires 500 ms after subscribing and then every 1000 ms. The shared
 * isRunning flag gates the queue. Each task sets it while it waits on a network call, a permission
 * prompt or a dialog, and the task's callback clears it, so a tick that finds it set does nothing.
 * destory drops the activity reference and detaches the dismiss listeners.
 */
package com.peldevia.cartoon.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.a26c.android.frame.util.AndroidScheduler;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.base.OnCheckPermissionListener;
import com.peldevia.cartoon.data.BaseInfoData;
import com.peldevia.cartoon.data.TodayUpdateAdapterData;
import com.peldevia.cartoon.network.NetWorkApi;
import com.peldevia.cartoon.network.NetworkUtil;
import com.peldevia.cartoon.util.AppManager;
import com.peldevia.cartoon.util.LL;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.util.leak.DetachableDismissListener;
import com.peldevia.cartoon.util.tool.AutoRegisterUtil;
import com.peldevia.cartoon.widget.dialog.ToadyUpdateCartoonDialogFragment;
import com.peldevia.cartoon.widget.dialog.TodayLuckyDialog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class HomepageActivityPresent {
    public static final String TAG = "HomepageActivityPresent";
    /**
     * Set to null by destory, and the everyday-update response checks for that null before showing
     * its dialog.
     */
    HomepageActivity mHomepageActivity;
    private BaseInfoData mBaseInfoData;
    private TodayLuckyDialog mTodayLuckyDialog;
    private DetachableDismissListener mTodayDialogDismissListener;
    DetachableDismissListener mEverydayUpdateDismissListener;
    ToadyUpdateCartoonDialogFragment mToadyUpdateCartoonDialogFragment;
    /**
     * True while a queued task is still waiting on its callback. It is read on each timer tick and
     * written by the tasks and their listeners.
     */
    boolean isRunning = false;

    HomepageActivityPresent(HomepageActivity homepageActivity, BaseInfoData baseInfoData) {
        mHomepageActivity = homepageActivity;
        mBaseInfoData = baseInfoData;
    }

    /*
     * 开始执行首页任务队列
     * */
    public Subscription startTask() {
        final Queue<Method> methodQueue = new LinkedList<>();
        try {
            // The class is looked up by its literal name. If that fails the queue stays empty, and
            // the first tick then ends the timer through the null-method path below.
            Class<?> cls = Class.forName("com.peldevia.cartoon.activity.HomepageActivityPresent");
            List<Method> methodList = new ArrayList<>(Arrays.asList(cls.getMethods()));
            // Sorting by name sets the run order, and it is string order: _q1 to _q4 run in
            // numeric order, but a name such as _q10 would sort before _q2.
            Collections.sort(methodList, new Comparator<Method>() {
                @Override
                public int compare(Method o1, Method o2) {
                    return o1.getName().compareTo(o2.getName());
                }
            });

            for (Method m : methodList) {
                // getMethods also returns inherited public methods such as those of Object. Only
                // the _q prefix picks out the tasks, so a task must be public to be found.
                if(m.getName().startsWith("_q")){
                    methodQueue.offer(m);
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        Subscriber<Long> subscriber = new Subscriber<Long>() {
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Long aLong) {
                // A skipped tick is not queued, so the same task is tried again on the next tick
                // one second later.
                if (isRunning) {//当前是否正在执行当中，只有是空闲的时候，才去执行下一个任务
                    LL.i(TAG,"正在运行中，请稍候...");
                    return;
                }

                // Ticks while another screen is on top are dropped too, so the queue pauses
                // instead of running behind that screen.
                if (!AppManager.getAppManager().isActivityTop(HomepageActivity.class)) {//非当前首页，不去执行任务
                    return;
                }

                // Once the queue is drained, poll returns null. The getName call below then throws
                // the NullPointerException whose handler ends the subscription.
                Method method = methodQueue.poll();

                try {
                    LL.i(TAG,method.getName()+"正在运行...");
                    // An exception thrown inside a task arrives wrapped in
                    // InvocationTargetException and is only logged. The timer keeps going, and if
                    // that task had already set isRunning, the later tasks wait until it is
                    // cleared.
                    method.invoke(HomepageActivityPresent.this);
                } catch (IllegalAccessException e) {
                    LL.i("执行首页任务队列：IllegalAccessException：");
                } catch (InvocationTargetException e) {
                    LL.i("执行首页任务队列：InvocationTargetException：");
                } catch (NullPointerException e) {
                    LL.i("执行首页任务队列：NullPointerException");
                    if (!this.isUnsubscribed()) {
                        this.unsubscribe();
                    }
                }
            }
        };
        // The caller keeps the returned Subscription to stop the timer early. Results are observed
        // on the main thread, so the tasks and the isRunning checks run there.
        return Observable.interval(500, 1000, TimeUnit.MILLISECONDS)
                //任务在后台线程中执行
                .subscribeOn(Schedulers.io())
                //回调在主线程中
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(subscriber);
    }

    /*
    * 自动注册
    * */
    public void _q1_autoRegister() {
        // If no user is logged in, auto-registration runs and the flag clears on either outcome. A
        // logged-in user lets the next task run on the next tick.
        isRunning = true;
        if (!AppConfig.isLogin()) {
            new AutoRegisterUtil().autoRegister(mHomepageActivity, new AutoRegisterUtil.OnAutoRegisterCompleteListener() {
                @Override
                public void success() {
                    isRunning = false;
                }

                @Override
                public void fail() {
                    isRunning = false;
                }
            });
        } else {
            isRunning = false;
        }



    }


    /*
    *
    * 检查更新
    * */
    public void _q2_checkUpdate() {
        // The update check is started before the flag is set and is not waited for. Only the
        // phone-state permission request holds the queue, and it is asked only when the
        // no_phone_permission value of AppConfig's base info, not the constructor's, is 1.
        NormalUtil.checkUpdate(mHomepageActivity, true, mBaseInfoData);
        isRunning = true;
        if (AppConfig.getBaseInfoData().getNo_phone_permission() == 1) {
            mHomepageActivity.checkPermission("", new OnCheckPermissionListener() {
                @Override
                public void success() {
                    isRunning = false;
                }

                @Override
                public boolean fail() {
                    isRunning = false;
                    return true;
                }
            }, new String[]{Manifest.permission.READ_PHONE_STATE});
        } else {
            isRunning = false;
        }


    }

    /**
     * 显示今日大转盘
     */
    public void _q3_showToadyDialog() {
        isRunning = true;
        // No popup, or an empty image URL, skips the dialog and frees the queue at once.
        if (mBaseInfoData.getPopup() == null || TextUtils.isEmpty(mBaseInfoData.getPopup().getImg())) {
            isRunning = false;
            return;
        }

        mTodayLuckyDialog = new TodayLuckyDialog(mHomepageActivity);
        mTodayLuckyDialog.show(mBaseInfoData.getPopup().getImg(),mBaseInfoData.getPopup().getUrl());
        // The wrapped listener is created once and reused. The flag stays set until the dialog is
        // dismissed, so the later tasks wait for the user.
        if (mTodayDialogDismissListener == null) {
            mTodayDialogDismissListener = DetachableDismissListener.wrap(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    isRunning = false;
                }
            });
        }
        mTodayLuckyDialog.getAlertDialog().setOnDismissListener(mTodayDialogDismissListener);
    }

    /**
     * 显示每日更新漫画
     */
    public void _q4_showEverydayUpdateDialog() {
        // Returns without touching isRunning, so a logged-out user moves straight on to the next
        // task on the next tick.
        if (!AppConfig.isLogin()) {
            return;
        }

        isRunning = true;
        mHomepageActivity.sendWithoutLoading(NetWorkApi.getApi().getEveryDayUpdate(), new NetworkUtil.OnNetworkResponseListener<TodayUpdateAdapterData>() {
            @Override
            public void onSuccess(TodayUpdateAdapterData data) {
                // Empty results, or a response arriving after destory has cleared the activity,
                // free the queue without showing anything.
                if (data == null || data.getBooks() == null || data.getBooks().isEmpty()|| mHomepageActivity == null) {
                    isRunning = false;
                    return;
                }

                mToadyUpdateCartoonDialogFragment = new ToadyUpdateCartoonDialogFragment();
                Bundle bundle = new Bundle();
                // The books are copied into a new ArrayList and stored in the bundle under the key
                // list.
                bundle.putParcelableArrayList("list", new ArrayList<Parcelable>(data.getBooks()));
                mToadyUpdateCartoonDialogFragment.setActivity(mHomepageActivity);
                mToadyUpdateCartoonDialogFragment.setArguments(bundle);
                mToadyUpdateCartoonDialogFragment.show(mHomepageActivity.getSupportFragmentManager(), "ToadyUpdateCartoonDialogFragment");
                if (mEverydayUpdateDismissListener == null) {
                    mEverydayUpdateDismissListener = DetachableDismissListener.wrap(dialog -> isRunning = false);
                }
                mToadyUpdateCartoonDialogFragment.setOnDismissListener(mEverydayUpdateDismissListener);
            }

            @Override
            public void onFail(int code, String msg) {
                isRunning = false;
            }
        });

    }


    /**
     * 反注册对象
     */
    public void destory() {
        // Clearing the activity first makes a late everyday-update response skip its dialog.
        mHomepageActivity = null;
        if (mTodayDialogDismissListener != null) {
            // Each listener is detached and dropped only when its dialog can still be reached;
            // otherwise the reference is kept. The everyday fragment is likewise kept unless its
            // dialog exists.
            if (mTodayLuckyDialog != null) {
                mTodayDialogDismissListener.clearOnDetach(mTodayLuckyDialog.getAlertDialog());
                mTodayDialogDismissListener = null;
            }
        }
        mTodayLuckyDialog = null;

        if (mEverydayUpdateDismissListener != null) {
            if (mToadyUpdateCartoonDialogFragment != null && mToadyUpdateCartoonDialogFragment.getDialog() != null) {
                mEverydayUpdateDismissListener.clearOnDetach(mToadyUpdateCartoonDialogFragment.getDialog());
                mEverydayUpdateDismissListener = null;
                mToadyUpdateCartoonDialogFragment = null;
            }
        }
    }

}
