/*
 * Binds the registration screen's views from a view tree into RegisterAcitivity's fields and sends
 * clicks on five of them to its onViewClicked method. Lookup and listener wiring happen once, in
 * the constructor. The binding keeps its own references to the clickable views. unbind can then
 * remove their listeners after clearing the activity's fields. unbind may run only once.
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

public class RegisterAcitivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the binding as cleared.
   */
  private RegisterAcitivity target;

  /**
   * Kept apart from the activity's fields so unbind can still reach these views after nulling
   * those fields.
   */
  private View submitButtonView;

  private View parentLayoutView;

  private View backImageViewView;

  private View loginTextViewView;

  private View forgetPasswordTextViewView;

  @UiThread
  public RegisterAcitivity_ViewBinding(RegisterAcitivity target) {
    // Searches the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterAcitivity_ViewBinding(final RegisterAcitivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type makes the library throw, with the quoted description in the
    // message.
    target.accountEditText = Utils.findRequiredViewAsType(source, R.id.accountEditText, "field 'accountEditText'", ClearEditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", ClearEditText.class);
    target.password2EditText = Utils.findRequiredViewAsType(source, R.id.password2EditText, "field 'password2EditText'", ClearEditText.class);
    // The view is found once and then used three ways: cast for the field, saved for unbind, and
    // given a click listener.
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onViewClicked'");
    target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", TextView.class);
    submitButtonView = view;
    // The debouncing listener filters quick repeat clicks, then hands the view to onViewClicked,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No cast here, so any view with this id satisfies the View-typed field.
    target.titleLayout = Utils.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'");
    view = Utils.findRequiredView(source, R.id.parentLayout, "field 'mParentLayout' and method 'onViewClicked'");
    // The root layout is clickable as well, so background taps reach onViewClicked, which hides
    // the keyboard.
    target.mParentLayout = Utils.castView(view, R.id.parentLayout, "field 'mParentLayout'", ConstraintLayout.class);
    parentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backImageView, "field 'mBackImageView' and method 'onViewClicked'");
    target.mBackImageView = Utils.castView(view, R.id.backImageView, "field 'mBackImageView'", ImageView.class);
    backImageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These layouts are bound as fields only, with no listeners.
    target.mUsernameLayout = Utils.findRequiredViewAsType(source, R.id.usernameLayout, "field 'mUsernameLayout'", RelativeLayout.class);
    target.mPasswordLayout = Utils.findRequiredViewAsType(source, R.id.passwordLayout, "field 'mPasswordLayout'", RelativeLayout.class);
    target.mPassword2Layout = Utils.findRequiredViewAsType(source, R.id.password2Layout, "field 'mPassword2Layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.loginTextView, "field 'mLoginTextView' and method 'onViewClicked'");
    target.mLoginTextView = Utils.castView(view, R.id.loginTextView, "field 'mLoginTextView'", TextView.class);
    loginTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetPasswordTextView, "field 'mForgetPasswordTextView' and method 'onViewClicked'");
    target.mForgetPasswordTextView = Utils.castView(view, R.id.forgetPasswordTextView, "field 'mForgetPasswordTextView'", TextView.class);
    forgetPasswordTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterAcitivity target = this.target;
    // A second unbind call throws here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the activity drop its view references; onDestroy checks for null
    // before using the edit texts.
    target.accountEditText = null;
    target.passwordEditText = null;
    target.password2EditText = null;
    target.submitButton = null;
    target.titleLayout = null;
    target.mParentLayout = null;
    target.mBackImageView = null;
    target.mUsernameLayout = null;
    target.mPasswordLayout = null;
    target.mPassword2Layout = null;
    target.mLoginTextView = null;
    target.mForgetPasswordTextView = null;

    // Removing each listener drops the captured activity reference before the saved view is
    // released.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    parentLayoutView.setOnClickListener(null);
    parentLayoutView = null;
    backImageViewView.setOnClickListener(null);
    backImageViewView = null;
    loginTextViewView.setOnClickListener(null);
    loginTextViewView = null;
    forgetPasswordTextViewView.setOnClickListener(null);
    forgetPasswordTextViewView = null;
  }
}
