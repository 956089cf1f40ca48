/*
 * Butter Knife binding for BindPhoneAcitivity. It finds the phone field, code field, time button
 * and submit button in the source view, fails on any that are missing or of the wrong type, and
 * gives both buttons debouncing click listeners that pass the clicked view to onViewClicked.
 * unbind clears the fields and both listeners.
 */
package com.peldevia.cartoon.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a26c.android.frame.widget.ClearEditText;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.widget.TimeButton;

public class BindPhoneAcitivity_ViewBinding implements Unbinder {
  private BindPhoneAcitivity target;

  private View timeButtonView;

  private View submitButtonView;

  @UiThread
  public BindPhoneAcitivity_ViewBinding(BindPhoneAcitivity target) {
    // Without an explicit view, the activity's decor view is the source.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneAcitivity_ViewBinding(final BindPhoneAcitivity target, View source) {
    this.target = target;

    View view;
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.phoneEditText, "field 'phoneEditText'", ClearEditText.class);
    target.codeEditText = Utils.findRequiredViewAsType(source, R.id.codeEditText, "field 'codeEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.timeButton, "field 'timeButton' and method 'onViewClicked'");
    target.timeButton = Utils.castView(view, R.id.timeButton, "field 'timeButton'", TimeButton.class);
    // The views are kept only so that unbind can remove their click listeners.
    timeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so onViewClicked can tell the two buttons apart by id.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneAcitivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEditText = null;
    target.codeEditText = null;
    target.timeButton = null;
    target.submitButton = null;

    timeButtonView.setOnClickListener(null);
    timeButtonView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
