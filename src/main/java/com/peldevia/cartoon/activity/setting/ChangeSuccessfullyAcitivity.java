/*
 * Shows a confirmation screen whose message comes from the "desc" extra that languch sets. The
 * screen closes when the submit button is tapped or about eight seconds after init, whichever
 * comes first. The delay runs as an RxJava chain: a single item is slept on an io thread, then
 * delivered on the main thread, where finish is called. The subscription is held in a field so
 * that onDestroy can cancel it.
 */
package com.peldevia.cartoon.activity.setting;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a26c.android.frame.util.AndroidScheduler;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.util.NormalUtil;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class ChangeSuccessfullyAcitivity extends BaseActivity {

    @BindView(R.id.descTextView)
    TextView mDescTextView;
    @BindView(R.id.submitButton)
    TextView mSubmitButton;

    private Subscription mCloseSubscription;

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_change_successfully_acitivity;
    }

    @Override
    public void init(Bundle bundle) {
        initToolBar("修改账户名密码");
        // A missing extra yields null, which the TextView shows as empty text.
        mDescTextView.setText(getIntent().getStringExtra("desc"));
        // Close this screen automatically after 8 seconds
        mCloseSubscription = Observable.just(1)
                .subscribeOn(Schedulers.io())
                .map(integer -> {
                    try {
                        // Blocks only the io worker thread. An interrupt is printed and the chain
                        // still emits, so the screen still closes.
                        Thread.sleep(8000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    return null;
                })
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the same way as success, by closing the screen.
                        finish();
                    }

                    @Override
                    public void onNext(Object o) {
                        finish();
                    }
                });
    }

    @Override
    public void setListener(Bundle bundle) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops the delayed finish from being delivered after the activity is gone.
        // For example, this happens when the user taps submit before the eight seconds end.
        if (mCloseSubscription != null && !mCloseSubscription.isUnsubscribed()) {
            mCloseSubscription.unsubscribe();
        }
    }

    @OnClick(R.id.submitButton)
    public void onClick() {
        finish();
    }

    /**
     * The desc string is carried in a Bundle under "desc", the same key that init reads back.
     */
    public static void languch(Activity activity, String desc) {
        Bundle bundle = new Bundle();
        bundle.putString("desc", desc);
        NormalUtil.goActivity(activity, ChangeSuccessfullyAcitivity.class, bundle);
    }
}
