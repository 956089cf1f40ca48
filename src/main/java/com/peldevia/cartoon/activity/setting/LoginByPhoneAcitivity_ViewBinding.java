/*
 * Looks up the login-by-phone screen's views in a view tree, stores them in the activity's fields,
 * and sends clicks on six of them to the activity's single onViewClicked method. The constructor
 * does all lookups and listener wiring in one pass, so the layout must already be in place when it
 * runs. The class keeps its own references to the clickable views. unbind can then detach their
 * listeners after it has nulled the activity's fields. unbind may be called only once.
 */
package com.peldevia.cartoon.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a26c.android.frame.widget.ClearEditText;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.widget.TimeButton;

public class LoginByPhoneAcitivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is how a second unbind call is detected.
   */
  private LoginByPhoneAcitivity target;

  /**
   * Each clickable view is kept here as well as in the activity, because unbind nulls the
   * activity's fields before it removes these listeners.
   */
  private View timeButtonView;

  private View submitButtonView;

  private View parentLayoutView;

  private View backImageViewView;

  private View phoneLoginTextViewView;

  private View forgetPasswordTextViewView;

  @UiThread
  public LoginByPhoneAcitivity_ViewBinding(LoginByPhoneAcitivity target) {
    // Uses the window's decor view, so the content view must already be set or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginByPhoneAcitivity_ViewBinding(final LoginByPhoneAcitivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has the wrong type, the library throws; the quoted
    // description goes into that error message.
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.phoneEditText, "field 'phoneEditText'", ClearEditText.class);
    target.codeEditText = Utils.findRequiredViewAsType(source, R.id.codeEditText, "field 'codeEditText'", EditText.class);
    // Looked up as a plain View first, so the same reference can be cast for the field, saved for
    // unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.timeButton, "field 'timeButton' and method 'onViewClicked'");
    target.timeButton = Utils.castView(view, R.id.timeButton, "field 'timeButton'", TimeButton.class);
    timeButtonView = view;
    // The debouncing listener drops rapid repeat clicks before calling doClick; every clickable
    // view lands in the same onViewClicked, which must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onViewClicked'");
    target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", TextView.class);
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.titleLayout = Utils.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'");
    // The root layout also gets a click listener, so taps on empty background reach onViewClicked
    // too.
    view = Utils.findRequiredView(source, R.id.parentLayout, "field 'mParentLayout' and method 'onViewClicked'");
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
    // These views are bound without listeners; they are only fields for the activity to use.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", ImageView.class);
    target.mUsernameLayout = Utils.findRequiredViewAsType(source, R.id.usernameLayout, "field 'mUsernameLayout'", RelativeLayout.class);
    target.mCodeLayout = Utils.findRequiredViewAsType(source, R.id.codeLayout, "field 'mCodeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.phoneLoginTextView, "field 'mPhoneLoginTextView' and method 'onViewClicked'");
    target.mPhoneLoginTextView = Utils.castView(view, R.id.phoneLoginTextView, "field 'mPhoneLoginTextView'", TextView.class);
    phoneLoginTextViewView = view;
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
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'mContentLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginByPhoneAcitivity target = this.target;
    // A second unbind call fails here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling so the binding no longer refers to the activity.
    this.target = null;

    target.phoneEditText = null;
    target.codeEditText = null;
    target.timeButton = null;
    target.submitButton = null;
    target.titleLayout = null;
    target.mParentLayout = null;
    target.mBackImageView = null;
    target.mImageView = null;
    target.mUsernameLayout = null;
    target.mCodeLayout = null;
    target.mPhoneLoginTextView = null;
    target.mForgetPasswordTextView = null;
    target.mContentLayout = null;

    // Removing each listener drops the anonymous class's captured reference to the activity; the
    // saved field is then nulled as well.
    timeButtonView.setOnClickListener(null);
    timeButtonView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    parentLayoutView.setOnClickListener(null);
    parentLayoutView = null;
    backImageViewView.setOnClickListener(null);
    backImageViewView = null;
    phoneLoginTextViewView.setOnClickListener(null);
    phoneLoginTextViewView = null;
    forgetPasswordTextViewView.setOnClickListener(null);
    forgetPasswordTextViewView = null;
  }
}
