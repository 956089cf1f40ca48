/*
 * Image view that acts as an on/off switch, showing one of two images for its checked state and
 * reporting changes to an optional listener. The initial state, whether a click can turn it off,
 * and whether it reacts to clicks at all come from XML attributes read once in the constructor.
 */
package com.peldevia.cartoon.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.peldevia.cartoon.R;

public class RadioImageView extends AppCompatImageView implements View.OnClickListener{
    @Nullable
    private OnCheckChangeListener onCheckChangeListener;

    private boolean mIsClickable;
    private boolean mIsChecked;
    /**
     * When false, a click can only turn the view on; a checked view then ignores clicks.
     */
    private boolean mSingleCheck;

    public RadioImageView(Context context,  @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RadioImageView);
        mIsChecked = typedArray.getBoolean(R.styleable.RadioImageView_riv_checked,false);
        mSingleCheck = typedArray.getBoolean(R.styleable.RadioImageView_riv_singleCheck,false);
        // Clickability defaults to true; when false no click listener is set, so only setChecked()
        // and setCheckedNoCallListener() change the state.
        mIsClickable = typedArray.getBoolean(R.styleable.RadioImageView_riv_clickable,true);
        updateView();
        typedArray.recycle();
        if(mIsClickable){
            setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if(mIsChecked && !mSingleCheck) return;
        mIsChecked = !mIsChecked;
        updateView();
        // The listener gets the new state after the image has already changed.
        if(onCheckChangeListener != null) onCheckChangeListener.change(this,mIsChecked);
    }

    private void updateView(){
        setImageResource(mIsChecked ? R.mipmap.btn_shezhi_kai : R.mipmap.btn_shezhi_guan);
    }

    public boolean isChecked() {
        return mIsChecked;
    }


    /**
     * Notifies the listener even when the state does not actually change.
     */
    public void setChecked(boolean checked) {
        setCheckedNoCallListener(checked);
        if(onCheckChangeListener != null) onCheckChangeListener.change(this,mIsChecked);
    }
    /**
     * Updates state and image without notifying the listener.
     */
    public void setCheckedNoCallListener(boolean isChecked) {
        mIsChecked = isChecked;
        updateView();
    }

    public void setOnCheckChangeListener(@Nullable OnCheckChangeListener onCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener;
    }

    public interface OnCheckChangeListener {
        void change(View view, boolean isChecked);
    }
}
