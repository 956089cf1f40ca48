/*
 * Builds a centred confirm dialog with a title, an optional message, hint image and close icon,
 * and a cancel/submit button row. Callers set options through chained setters or the static show()
 * shortcuts, then call show(). That method inflates and binds the layout only on its first call
 * and creates the AlertDialog with the cancelable flag read at that moment. onClick runs the
 * matching listener for a button and then dismisses. dismiss() only hides the dialog, so a later
 * show() reshows the same views.
 */
package com.peldevia.cartoon.widget.dialog;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.a26c.android.frame.widget.FakeBoldTextView;
import com.peldevia.cartoon.R;

public class CartoonDialog implements View.OnClickListener {
    private Activity activity;
    /**
     * Defaults for the texts; the setters for message, title and submit text skip empty input, so
     * these values then stay.
     */
    private CharSequence mDescName = "";
    private CharSequence mTitleName = "";
    private int mHintImageResId;
    private CharSequence mcancleName = "取消";
    private CharSequence mSubmitName = "确定";
    /**
     * Turning the close icon on also makes the dialog non-cancelable inside show().
     */
    private boolean mShowCloseImageView = false;
    private boolean mShowButtonLayout = true;
    /**
     * Read only when the AlertDialog is built, so changes after the first show() have no effect.
     */
    private boolean mCancelable = true;
    private AlertDialog alertDialog;
    ImageView mCloseImageView;
    TextView mCancelTextView;
    TextView mSubmitTextView;
    FakeBoldTextView mTitleTextView;
    TextView mDescTextView;
    ImageView mHintImageView;
    View mButtonLayout;
    View mContentLayout;

    private OnDialogSubmitListener mDialogSubmitListener;
    private OnDialogCancleListener mDialogCancleListener;

    /**
     * Passes an empty cancel name, so show() hides the cancel button and gives the submit button
     * the cartoon_dialog_ok2 background; no cancel listener is set.
     */
    public static CartoonDialog show(Activity activity, CharSequence title, CharSequence content, CharSequence submitName, OnDialogSubmitListener dialogSubmitListener){
        return show(activity, title, content, "", null, submitName, dialogSubmitListener);
    }

    /**
     * An empty title, message or submit name leaves the default in place, while an empty cancel
     * name hides the cancel button.
     */
    public static CartoonDialog show(Activity activity, CharSequence title, CharSequence content, CharSequence cancleName, OnDialogCancleListener dialogCancleListener, CharSequence submitName, OnDialogSubmitListener dialogSubmitListener){
        return new CartoonDialog(activity)
                .setTitleName(title)
                .setDescName(content)
                .setSubmitName(submitName)
                .setCancleName(cancleName)
                .setDialogSubmitListener(dialogSubmitListener)
                .setDialogCancleListener(dialogCancleListener)
                .setCancelable(true)
                .setShowCloseImageView(false)
                .setShowButtonLayout(true)
                .show();
    }



    /**
     * Same as the variant above except that showClose decides the close icon; with it on, the
     * dialog also becomes non-cancelable.
     */
    public static CartoonDialog show(Activity activity, boolean showClose, CharSequence title, CharSequence content, CharSequence cancleName, OnDialogCancleListener dialogCancleListener, CharSequence submitName, OnDialogSubmitListener dialogSubmitListener){
        return new CartoonDialog(activity)
                .setTitleName(title)
                .setDescName(content)
                .setSubmitName(submitName)
                .setCancleName(cancleName)
                .setDialogSubmitListener(dialogSubmitListener)
                .setDialogCancleListener(dialogCancleListener)
                .setCancelable(true)
                .setShowCloseImageView(showClose)
                .setShowButtonLayout(true)
                .show();
    }



    /**
     * Sets title, message and submit listener directly, with no empty check, unlike the setters;
     * other options keep their field defaults.
     */
    public CartoonDialog(Activity activity, CharSequence name,CharSequence content, OnDialogSubmitListener dialogSubmitListener) {
        this.activity = activity;
        this.mDescName = content;
        this.mTitleName = name;
        this.mSubmitName = "确定";
        this.mcancleName = "取消";
        this.mDialogSubmitListener = dialogSubmitListener;
    }

    public CartoonDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Options must be set before the first call: all binding happens inside the null check, so
     * later calls only reshow the existing dialog. Returns this so the static helpers can hand the
     * instance back.
     */
    public CartoonDialog show(){
        if (alertDialog == null){
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_cartoon, null);

            mDescTextView = view.findViewById(R.id.descTextView);
            mTitleTextView = view.findViewById(R.id.titleTextView);
            mCancelTextView = view.findViewById(R.id.cancelTextView);
            mSubmitTextView = view.findViewById(R.id.submitTextView);
            mHintImageView = view.findViewById(R.id.hintImageView);
            mCloseImageView = view.findViewById(R.id.closeImageView);
            mButtonLayout = view.findViewById(R.id.buttonLayout);
            mContentLayout = view.findViewById(R.id.contentLayout);


            mTitleTextView.setBoldText(mTitleName);
            mDescTextView.setText(mDescName);
            mCancelTextView.setText(mcancleName);
            mSubmitTextView.setText(mSubmitName);
            // setImageResource is called even for id 0; the check below then hides the view.
            mHintImageView.setImageResource(mHintImageResId);
            mButtonLayout.setVisibility(mShowButtonLayout ? View.VISIBLE : View.GONE);
            // Without the button row the content uses the plain white rounded background instead
            // of the one drawn for the button layout.
            mContentLayout.setBackgroundResource(mShowButtonLayout ? R.drawable.cartoon_dialog_layout : R.drawable.bg_white_corrner_7dp);

            if (TextUtils.isEmpty(mDescName)){
                mDescTextView.setVisibility(View.GONE);
            }

            // An empty cancel name, such as the "" passed by the five-argument show(), leaves the
            // submit button alone in the row with its own background.
            if (TextUtils.isEmpty(mcancleName)){
                mCancelTextView.setVisibility(View.GONE);
                mSubmitTextView.setBackgroundResource(R.drawable.cartoon_dialog_ok2);
            }
            if (mHintImageResId == 0){
                mHintImageView.setVisibility(View.GONE);
            }
            mCloseImageView.setVisibility(mShowCloseImageView ? View.VISIBLE : View.GONE);
            // Changes mCancelable before the builder below reads it, so a dialog with a close icon
            // ignores the back key and outside taps.
            if (mShowCloseImageView){
                setCancelable(false);
            }

            mCancelTextView.setOnClickListener(this);
            mSubmitTextView.setOnClickListener(this);
            mCloseImageView.setOnClickListener(this);
            alertDialog = new AlertDialog.Builder(activity, R.style.NoFrameDialogStyle)
                      .setView(view)
                    .setCancelable(mCancelable)
                      .show();
            Window window = alertDialog.getWindow();
            if(window != null) {
                window.setGravity(Gravity.CENTER);
            }
        }
        if (!alertDialog.isShowing()){
            alertDialog.show();
        }
        return this;
    }


    public CartoonDialog setDescName(CharSequence descName) {
        if (!TextUtils.isEmpty(descName)){
            this.mDescName = descName;
        }
        return this;
    }

    public CartoonDialog setHintImageResId(int hintImageResId) {
        this.mHintImageResId = hintImageResId;
        return this;
    }

    public CartoonDialog setTitleName(CharSequence titleName) {
        if (!TextUtils.isEmpty(titleName)){
            this.mTitleName = titleName;
        }
        return this;
    }



    /**
     * Unlike the other text setters this accepts empty input, which is how the cancel button gets
     * hidden.
     */
    public CartoonDialog setCancleName(CharSequence cancleName) {
        this.mcancleName = cancleName;
        return this;
    }

    public CartoonDialog setSubmitName(CharSequence submitName) {
        if (!TextUtils.isEmpty(submitName)){
            this.mSubmitName = submitName;
        }
        return this;
    }

    public CartoonDialog setShowCloseImageView(boolean showCloseImageView) {
        this.mShowCloseImageView = showCloseImageView;
        return this;
    }

    public CartoonDialog setDialogCancleListener(OnDialogCancleListener dialogCancleListener){
        mDialogCancleListener = dialogCancleListener;
        return this;
    }
    public CartoonDialog setDialogSubmitListener(OnDialogSubmitListener dialogSubmitListener){
        mDialogSubmitListener = dialogSubmitListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Each button runs its listener first and then dismisses, so a listener sees the dialog
        // still showing; the close icon dismisses without calling either listener.
        switch (v.getId()){
            case R.id.cancelTextView:
                if (mDialogCancleListener != null){
                    mDialogCancleListener.cancle();
                }
                if (alertDialog != null && alertDialog.isShowing()){
                    alertDialog.dismiss();
                }
                break;
            case R.id.submitTextView:
                if (mDialogSubmitListener != null){
                    mDialogSubmitListener.submit();
                }
                if (alertDialog != null && alertDialog.isShowing()){
                    alertDialog.dismiss();
                }
                break;
            case R.id.closeImageView:
                if (alertDialog != null && alertDialog.isShowing()){
                    alertDialog.dismiss();
                }
                break;

        }
    }

    public CartoonDialog setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        return this;
    }
    public interface OnDialogSubmitListener{
        void submit();
    }
    public interface OnDialogCancleListener{
        void cancle();
    }


    /**
     * Hides the dialog but keeps the instance, so show() can display it again.
     */
    public void dismiss() {
        if (alertDialog != null && alertDialog.isShowing()){
            alertDialog.dismiss();
        }
    }

    public CartoonDialog setShowButtonLayout(boolean showButtonLayout) {
        this.mShowButtonLayout = showButtonLayout;
        return this;
    }
}
