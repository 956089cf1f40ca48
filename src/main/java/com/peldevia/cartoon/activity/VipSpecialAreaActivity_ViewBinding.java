/*
 * Binds a VipSpecialAreaActivity to its views. The constructor finds ten views by id under the
 * given root, assigns them to the activity's fields, and attaches a debounced click listener to
 * becomeVipTextView that calls the activity's no-argument onClick. unbind clears those fields and
 * that listener and may run only once.
 */
package com.peldevia.cartoon.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a26c.android.frame.widget.FakeBoldTextView;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.widget.custom.CustomVipAreaHorizonalView;

/**
 * VIP专区
 */
public class VipSpecialAreaActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind and serves as the already-unbound flag.
     */
    private com.peldevia.cartoon.activity.VipSpecialAreaActivity target;
    /**
     * Kept so unbind can detach the listener from the same view instance it was set on.
     */
    private View becomeVipTextViewRef;

    @UiThread
    public VipSpecialAreaActivity_ViewBinding(com.peldevia.cartoon.activity.VipSpecialAreaActivity target) {
        // The search starts at the window's decor view, so the layout must already be set; each
        // lookup throws an IllegalStateException naming the field if its id is absent.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VipSpecialAreaActivity_ViewBinding(final com.peldevia.cartoon.activity.VipSpecialAreaActivity target, View source) {
        this.target = target;

        target.mLogoImageView = Utils.findRequiredViewAsType(source, R.id.logoImageView, "field 'mLogoImageView'", ImageView.class);
        target.mUsernameTextView = Utils.findRequiredViewAsType(source, R.id.usernameTextView, "field 'mUsernameTextView'", FakeBoldTextView.class);
        target.mDescTextView = Utils.findRequiredViewAsType(source, R.id.descTextView, "field 'mDescTextView'", TextView.class);
        target.mVipImageView = Utils.findRequiredViewAsType(source, R.id.vipImageView, "field 'mVipImageView'", ImageView.class);
        View view;
        // Found once as a View and then cast to TextView, so the stored field and the click source
        // are one object.
        view = Utils.findRequiredView(source, R.id.becomeVipTextView, "field 'mBecomeVipTextView' and method 'onClick'");
        target.mBecomeVipTextView = Utils.castView(view, R.id.becomeVipTextView, "field 'mBecomeVipTextView'", TextView.class);
        becomeVipTextViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The view argument is ignored because the activity's handler takes none.
                target.onClick();
            }
        });
        target.mUserInfoLayout = Utils.findRequiredViewAsType(source, R.id.userInfoLayout, "field 'mUserInfoLayout'", ConstraintLayout.class);
        // The four section views are only bound here; the activity's init starts them later with
        // their type numbers and titles.
        target.mHotView = Utils.findRequiredViewAsType(source, R.id.hotView, "field 'mHotView'", CustomVipAreaHorizonalView.class);
        target.mContinueView = Utils.findRequiredViewAsType(source, R.id.continueView, "field 'mContinueView'", CustomVipAreaHorizonalView.class);
        target.mCompleteView = Utils.findRequiredViewAsType(source, R.id.completeView, "field 'mCompleteView'", CustomVipAreaHorizonalView.class);
        target.mAllView = Utils.findRequiredViewAsType(source, R.id.allView, "field 'mAllView'", CustomVipAreaHorizonalView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Target is nulled before the fields are cleared, so a repeat call fails at the check
        // above.
        com.peldevia.cartoon.activity.VipSpecialAreaActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLogoImageView = null;
        target.mUsernameTextView = null;
        target.mDescTextView = null;
        target.mVipImageView = null;
        target.mBecomeVipTextView = null;
        target.mUserInfoLayout = null;
        target.mHotView = null;
        target.mContinueView = null;
        target.mCompleteView = null;
        target.mAllView = null;

        // Clearing the listener removes the view's reference back to the activity held by the
        // anonymous listener.
        becomeVipTextViewRef.setOnClickListener(null);
        becomeVipTextViewRef = null;
    }
}
