/*
 * Shows a one-time comic rating dialog in one of two modes, chosen by the score passed in. A score
 * of 0 or more is shown read-only. A negative score lets the user pick stars and submit them. The
 * view and AlertDialog are built on the first show() call and kept, so later calls only show them
 * again. Star changes write a 0–10 score into mMyScore. The submit button checks that score, hands
 * it to the OnSubmitListener and then dismisses the dialog.
 */
package com.peldevia.cartoon.widget.dialog;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldevia.cartoon.R;
import com.peldevia.cartoon.util.ToastUtil;
import com.willy.ratingbar.ScaleRatingBar;

public class CustomScoreDialog {

    private Activity mActivity;
    private AlertDialog alertDialog;
    private TextView mScoreTextView;
    /**
     * Score on a 0–10 scale, two points per star. A negative value means not yet rated, and each
     * rating-bar change overwrites it.
     */
    private int mMyScore;
    private OnSubmitListener mOnSubmitListener;

    public CustomScoreDialog(Activity activity, int myScore) {
        mActivity = activity;
        mMyScore = myScore;
    }

    public void show() {
        if (alertDialog == null) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_custom_score_dialog, null);
            mScoreTextView = view.findViewById(R.id.scoreTextView);
            ScaleRatingBar scaleRatingBar = view.findViewById(R.id.ratingBar);
            TextView descTextView = view.findViewById(R.id.descTextView);
            TextView cancleTextView = view.findViewById(R.id.cancleTextView);
            TextView submitTextView = view.findViewById(R.id.submitTextView);
            LinearLayout bottomLayout = view.findViewById(R.id.bottomLayout);
            View dividerView = view.findViewById(R.id.dividerView);
            View emptyView = view.findViewById(R.id.emptyView);

            // Any value of 0 or more counts as already rated: the bar is locked, the buttons row
            // and divider are hidden, and the empty spacer takes their place.
            if (mMyScore >= 0) {
                descTextView.setText("感谢您为本漫画评分，每本漫画每个账号只能进行一次评分哦～");
                scaleRatingBar.setClickable(false);
                scaleRatingBar.setScrollable(false);
                mScoreTextView.setText(String.valueOf(mMyScore));
                bottomLayout.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                // Stars are half the score, so 7 shows as 3.5 stars. The change listener is
                // attached further down, so this call does not rewrite mMyScore.
                scaleRatingBar.setRating(mMyScore / 2f);
            } else {
                scaleRatingBar.setClickable(true);
                scaleRatingBar.setScrollable(true);
                descTextView.setText("请左右滑动屏幕或点击星星");
                mScoreTextView.setText("");
                bottomLayout.setVisibility(View.VISIBLE);
                dividerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }

            cancleTextView.setOnClickListener(v -> {
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            });

            submitTextView.setOnClickListener(v -> {
                // Blocks a submit before any star is chosen, because the starting score in this
                // mode is negative. A score of 0 is blocked too.
                if (mMyScore <= 0) {
                    ToastUtil.show("评分最低1分，最高10分");
                    return;
                }
                if (mOnSubmitListener != null) {
                    mOnSubmitListener.submit(mMyScore);
                }
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            });

            scaleRatingBar.setOnRatingChangeListener((simpleRatingBar, rating) -> {
                // Doubles the star value and truncates it, so 3.5 stars give 7 and 5 stars give
                // 10.
                mMyScore = (int) (2 * rating);
                mScoreTextView.setText(String.valueOf(mMyScore));
            });

            alertDialog = new AlertDialog.Builder(mActivity, R.style.DefaultDialogStyle)
                    .setView(view)
                    .show();
            Window window = alertDialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
            }
        }
        // Builder.show() already displays the dialog when it is first created, so this branch only
        // shows it again on later calls after a dismiss.
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        mOnSubmitListener = onSubmitListener;
    }

    public interface OnSubmitListener {
        void submit(int score);
    }

}
