/*
 * Shows an advert card for one cartoon, anchored at the top and not cancelable, filled from an
 * AdBean, and closes it after ten seconds. show() inflates and binds the layout only while no
 * dialog exists. It then starts an RxJava one-second interval whose main-thread ticks count down
 * the skip label, and builds the AlertDialog. A tap on the card opens the cartoon's cover page, a
 * tap on the skip label just closes, and the tenth tick closes it. dismiss() stops the timer and
 * drops the dialog, the ad data and the activity.
 */
package com.peldevia.cartoon.widget.dialog;

import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.a26c.android.frame.util.AndroidScheduler;
import com.bumptech.glide.Glide;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.CartoonCoverActivity;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.data.CartoonReadAdvertisementData;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class CartoonDetailAdDialog {
    private BaseActivity mActivity;
    private AlertDialog mAlertDialog;
    private ImageView mImage,mArrowImageView;
    private TextView mName,mJumpTextView,mGotoReadTextView;
    private TextView mAuthor;
    private TextView mDesc,mTagnew,mTagcomplete,mTagvip,mTagrecommand;
    private CartoonReadAdvertisementData.AdBean mData;
    private ConstraintLayout mParentLayout;
    private TextView mGengxin;
    private Subscription mCountTimeSubscribe;
    /**
     * Seconds left on the countdown; show() resets it to 10 and each tick takes one away.
     */
    private int mTime = 10;
    private View  mPointLayout;
    public CartoonDetailAdDialog(BaseActivity activity ) {
        this.mActivity = activity;
    }

    /**
     * The ad is stored first so the card's click handler reads the latest one. Views, text and
     * timer are set up only when no dialog exists, so a call while one is alive reshows it without
     * rebinding.
     */
    public void show(CartoonReadAdvertisementData.AdBean data) {
       this. mData = data;
        if (mAlertDialog == null){
             View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_cartoon_detail_ad_dialog, null);
            mImage = view.findViewById(R.id.image);
            mName = view.findViewById(R.id.name);
            mAuthor = view.findViewById(R.id.author);
            mDesc = view.findViewById(R.id.desc);
            mTagnew = view.findViewById(R.id.tagnew);
            mTagcomplete = view.findViewById(R.id.tagcomplete);
            mTagvip = view.findViewById(R.id.tagvip);
            mTagrecommand = view.findViewById(R.id.tagrecommand);
            mGengxin = view.findViewById(R.id.gengxin);
            mParentLayout = view.findViewById(R.id.parentLayout);
            mJumpTextView = view.findViewById(R.id.jumpTextView);
            mGotoReadTextView = view.findViewById(R.id.gotoReadTextView);
            mArrowImageView = view.findViewById(R.id.arrowImageView);
            mPointLayout = view.findViewById(R.id.pointLayout);

            // A transparent colour, so the layout's own background does not show behind the card.
            mParentLayout.setBackgroundColor(Color.TRANSPARENT);
            mPointLayout.setVisibility(View.GONE);
            mArrowImageView.setVisibility(View.VISIBLE );
            mGotoReadTextView.setVisibility(View.GONE);

            mParentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Launches the cover page with the ad's id converted to a string, then closes;
                    // the check covers mData having been cleared by dismiss().
                    if (mData != null){
                        CartoonCoverActivity.launch(mActivity,String.valueOf(mData.getId()));
                    }
                    dismiss();
                }
            });
            mJumpTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            mName.setText(mData.getTitle());
            // A null or empty author shows as a dash after the label.
            mAuthor.setText(String.format("作者：%s", TextUtils.isEmpty(data.getAuthor()) ? "-" : data.getAuthor()));
            mDesc.setText(data.getDescription());
            String title = data.getLast_title();
            // With no last title the update line is blank; otherwise it is the first 11 characters
            // of the update time (or nothing when that is empty) followed by the title.
            if(TextUtils.isEmpty(title)){
                mGengxin.setText("");
            }else{
                String time = TextUtils.isEmpty(data.getUpdatetime()) ? "" : data.getUpdatetime().substring(0, 11);
                mGengxin.setText(String.format("%s更新至%s", time, title));
            }
            mTagnew.setVisibility(data.isTag_new() ? View.VISIBLE : View.GONE);
            mTagrecommand.setVisibility(data.isTag_recommend() ? View.VISIBLE : View.GONE);
            mTagcomplete.setVisibility(data.isTag_end() ? View.VISIBLE : View.GONE);
            mTagvip.setVisibility(data.isTag_vip() ? View.VISIBLE : View.GONE);
            Glide.with(mActivity)
                    .load(new MyGlideUrlData(mData.getCover()))
                    .apply(AppConfig.getRoundRequestOptions())
                    .into(mImage);
            // The label is written with whatever mTime holds now, before the reset below sets it
            // to 10.
            mJumpTextView.setText(String.format("跳过(%ss)",mTime ));
            // 计时器自动消失
            mTime = 10;
            // Ticks arrive on an io thread and are moved to the main thread because onNext edits
            // the skip label. Trace: mTime starts at 10, ticks one to nine show 9 down to 1, and
            // the tenth tick, about ten seconds in, brings it to 0 and calls dismiss().
            mCountTimeSubscribe = Observable.interval(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidScheduler.mainThread())
                    .subscribe(new Subscriber<Long>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // On a timer error the dialog closes rather than staying open with a
                            // label that no longer counts.
                            dismiss();
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(Long number) {
                            mTime -= 1;
                            if (mTime <= 0 ){
                                dismiss();
                            } else {
                                mJumpTextView.setText(String.format("跳过(%ss)",mTime));
                            }
                        }
                    });

            // Not cancelable, so the back key and taps outside do not close it; only the card, the
            // skip label or the timer do. The builder's show() makes it visible at once.
            mAlertDialog = new AlertDialog.Builder(mActivity,R.style.NoFrameDialogStyle)
                      .setView(view)
                    .setCancelable(false)
                      .show();

            Window window = mAlertDialog.getWindow();
            if(window != null) {
                window.setGravity(Gravity.TOP);
            }
        }
        if (!mAlertDialog.isShowing()){
            mAlertDialog.show();
        }
    }


    /**
     * Each step checks for null first, so a repeated call does nothing more. Unsubscribing stops
     * further ticks, which would otherwise keep calling dismiss() and setting the label.
     */
    public void dismiss(){
        if (mAlertDialog != null && mAlertDialog.isShowing()){
            mAlertDialog.dismiss();
        }
        if ( mCountTimeSubscribe != null && !mCountTimeSubscribe.isUnsubscribed()){
            mCountTimeSubscribe.unsubscribe();
            mCountTimeSubscribe = null;
        }
        mAlertDialog = null;
        mData = null;
        mActivity = null;

    }


}
