/*
 * Binds ForgetPasswordAcitivity's three inputs, countdown button, submit button, title layout,
 * background layout and login link. Debounced taps on five views are routed to the single
 * onViewClicked, which tells them apart by id. Each clickable view is also held here so that
 * unbind can detach its listener; the back image has no activity field, so this is its only
 * reference. unbind nulls the activity's fields first, then clears every listener, and may run
 * only once.
 */
package com.peldevia.cartoon.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a26c.android.frame.widget.ClearEditText;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.widget.TimeButton;

public class ForgetPasswordAcitivity_ViewBinding implements Unbinder {
  private ForgetPasswordAcitivity target;

  /**
   * Each of the five view fields here holds a view that received a click listener. They are kept
   * only so that unbind can remove those listeners.
   */
  private View timeButtonView;

  private View submitButtonView;

  private View parentLayoutView;

  private View loginTextViewView;

  private View backImageViewView;

  @UiThread
  public ForgetPasswordAcitivity_ViewBinding(ForgetPasswordAcitivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordAcitivity_ViewBinding(final ForgetPasswordAcitivity target, View source) {
    this.target = target;

    View view;
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.phoneEditText, "field 'phoneEditText'", ClearEditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", ClearEditText.class);
    target.codeEditText = Utils.findRequiredViewAsType(source, R.id.codeEditText, "field 'codeEditText'", ClearEditText.class);
    // The description names both the field and the method, so an error for a missing id reports
    // every use that it breaks.
    view = Utils.findRequiredView(source, R.id.timeButton, "field 'timeButton' and method 'onViewClicked'");
    target.timeButton = Utils.castView(view, R.id.timeButton, "field 'timeButton'", TimeButton.class);
    timeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The activity's watcher later toggles this view's enabled state; the listener set here still
    // forwards its taps.
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onViewClicked'");
    target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", TextView.class);
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Found without a cast, because the field is typed as a plain View and takes no clicks.
    target.titleLayout = Utils.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'");
    view = Utils.findRequiredView(source, R.id.parentLayout, "field 'mParentLayout' and method 'onViewClicked'");
    target.mParentLayout = Utils.castView(view, R.id.parentLayout, "field 'mParentLayout'", ConstraintLayout.class);
    parentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginTextView, "field 'mLoginTextView' and method 'onViewClicked'");
    target.mLoginTextView = Utils.castView(view, R.id.loginTextView, "field 'mLoginTextView'", TextView.class);
    loginTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is bound here; no activity field receives the back image.
    view = Utils.findRequiredView(source, R.id.backImageView, "method 'onViewClicked'");
    backImageViewView = view;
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
    ForgetPasswordAcitivity target = this.target;
    // A second unbind throws instead of dereferencing views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEditText = null;
    target.passwordEditText = null;
    target.codeEditText = null;
    target.timeButton = null;
    target.submitButton = null;
    target.titleLayout = null;
    target.mParentLayout = null;
    target.mLoginTextView = null;

    // The listeners are removed through the views kept in this binding, which still reach them
    // after the activity's fields are nulled.
    timeButtonView.setOnClickListener(null);
    timeButtonView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    parentLayoutView.setOnClickListener(null);
    parentLayoutView = null;
    loginTextViewView.setOnClickListener(null);
    loginTextViewView = null;
    backImageViewView.setOnClickListener(null);
    backImageViewView = null;
  }
}
