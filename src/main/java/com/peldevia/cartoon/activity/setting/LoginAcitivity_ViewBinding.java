/*
 * Binds LoginAcitivity's fields and clicks to views from its layout, in the form ButterKnife
 * generates. The constructor looks up each view by id, failing if one is missing or of the wrong
 * type, and routes the five clickable views to the single target.onClick. It keeps those five
 * views so that unbind can null every bound field and detach their listeners. unbind may run only
 * once.
 */
package com.peldevia.cartoon.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a26c.android.frame.widget.ClearEditText;
import com.peldevia.cartoon.R;

/**
 * 登陆
 *
 */

public class LoginAcitivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses it to detect a second call.
     */
    private LoginAcitivity target;

    /**
     * These views are kept only so that unbind can remove the click listeners set in the
     * constructor.
     */
    private View backImageViewView;
    private View parentLayoutView;
    private View submitButtonView;
    private View forgetPasswordTextViewView;
    private View phoneLoginTextViewView;

    @UiThread
    public LoginAcitivity_ViewBinding(LoginAcitivity target) {
        // Without an explicit root, views are searched for in the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginAcitivity_ViewBinding(final LoginAcitivity target, View source) {
        this.target = target;

        View view;
        // The description string goes into the exception thrown if the id is absent; castView then
        // checks that the view really is an ImageView.
        view = Utils.findRequiredView(source, R.id.backImageView, "field 'mBackImageView' and method 'onClick'");
        target.mBackImageView = Utils.castView(view, R.id.backImageView, "field 'mBackImageView'", ImageView.class);
        backImageViewView = view;
        // DebouncingOnClickListener drops clicks that arrive before its reset has been posted to
        // the main thread, so a quick double tap reaches onClick once; all five clickable views
        // use this wrapper.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click handler are looked up and type-checked in a single call.
        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'mTitleLayout'", RelativeLayout.class);
        target.mUserNameEditText = Utils.findRequiredViewAsType(source, R.id.userNameEditText, "field 'mUserNameEditText'", ClearEditText.class);
        target.mUsernameLayout = Utils.findRequiredViewAsType(source, R.id.usernameLayout, "field 'mUsernameLayout'", RelativeLayout.class);
        target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'mPasswordEditText'", ClearEditText.class);
        target.mPasswordLayout = Utils.findRequiredViewAsType(source, R.id.passwordLayout, "field 'mPasswordLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.submitButton, "field 'mSubmitButton' and method 'onClick'");
        target.mSubmitButton = Utils.castView(view, R.id.submitButton, "field 'mSubmitButton'", TextView.class);
        submitButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.phoneLoginTextView, "field 'mPhoneLoginTextView' and method 'onClick'");
        target.mPhoneLoginTextView = Utils.castView(view, R.id.phoneLoginTextView, "field 'mPhoneLoginTextView'", TextView.class);
        phoneLoginTextViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.forgetPasswordTextView, "field 'mForgetPasswordTextView' and method 'onClick'");
        target.mForgetPasswordTextView = Utils.castView(view, R.id.forgetPasswordTextView, "field 'mForgetPasswordTextView'", TextView.class);
        forgetPasswordTextViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.parentLayout, "field 'mParentLayout' and method 'onClick'");
        target.mParentLayout = Utils.castView(view, R.id.parentLayout, "field 'mParentLayout'", ConstraintLayout.class);
        parentLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", ImageView.class);
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'mContentLayout'", ConstraintLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        LoginAcitivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field lets the activity let go of its views after unbinding.
        target.mBackImageView = null;
        target.mTitleLayout = null;
        target.mUserNameEditText = null;
        target.mUsernameLayout = null;
        target.mPasswordEditText = null;
        target.mPasswordLayout = null;
        target.mSubmitButton = null;
        target.mPhoneLoginTextView = null;
        target.mForgetPasswordTextView = null;
        target.mParentLayout = null;
        target.mImageView = null;
        target.mContentLayout = null;

        // Removing the listeners drops the anonymous instances that hold the target, so the views
        // no longer reference the activity.
        backImageViewView.setOnClickListener(null);
        backImageViewView = null;
        parentLayoutView.setOnClickListener(null);
        parentLayoutView = null;
        submitButtonView.setOnClickListener(null);
        submitButtonView = null;
        forgetPasswordTextViewView.setOnClickListener(null);
        forgetPasswordTextViewView = null;
        phoneLoginTextViewView.setOnClickListener(null);
        phoneLoginTextViewView = null;
    }
}
