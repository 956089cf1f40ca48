/*
 * Connects a ChangePasswordAcitivity to its layout. The constructor looks up each required view by
 * id, casts it, stores it in the activity's field, and routes clicks on the submit view to the
 * activity's onViewClicked. The submit view is also kept here so that unbind can detach its
 * listener. The constructor must run after the activity's content view is set, because a lookup
 * fails on a missing id. unbind then nulls every field and may be called only once.
 */
package com.peldevia.cartoon.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a26c.android.frame.widget.ClearEditText;
import com.peldevia.cartoon.R;

public class ChangePasswordAcitivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private ChangePasswordAcitivity target;

  private View submitTextViewView;

  @UiThread
  public ChangePasswordAcitivity_ViewBinding(ChangePasswordAcitivity target) {
    // Searches the window's whole decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordAcitivity_ViewBinding(final ChangePasswordAcitivity target, View source) {
    this.target = target;

    View view;
    target.mUserNameEditText = Utils.findRequiredViewAsType(source, R.id.userNameEditText, "field 'mUserNameEditText'", ClearEditText.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'mPasswordEditText'", ClearEditText.class);
    target.mPassword2EditText = Utils.findRequiredViewAsType(source, R.id.password2EditText, "field 'mPassword2EditText'", ClearEditText.class);
    // Found once and reused for both the field cast and the listener, so unbind later strips the
    // listener from this same instance.
    view = Utils.findRequiredView(source, R.id.submitTextView, "field 'mSubmitTextView' and method 'onViewClicked'");
    target.mSubmitTextView = Utils.castView(view, R.id.submitTextView, "field 'mSubmitTextView'", TextView.class);
    submitTextViewView = view;
    // The debouncing listener drops rapid repeat taps, so a burst of clicks triggers a single
    // submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mParentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'mParentLayout'", LinearLayout.class);
    target.mWufaTextView = Utils.findRequiredViewAsType(source, R.id.wufaTextView, "field 'mWufaTextView'", TextView.class);
    target.mHintTextView = Utils.findRequiredViewAsType(source, R.id.hintTextView, "field 'mHintTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordAcitivity target = this.target;
    // A second unbind call fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserNameEditText = null;
    target.mPasswordEditText = null;
    target.mPassword2EditText = null;
    target.mSubmitTextView = null;
    target.mParentLayout = null;
    target.mWufaTextView = null;
    target.mHintTextView = null;

    submitTextViewView.setOnClickListener(null);
    submitTextViewView = null;
  }
}
