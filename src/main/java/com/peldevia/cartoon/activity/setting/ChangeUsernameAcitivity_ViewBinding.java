/*
 * Binds ChangeUsernameAcitivity's name input, found under id password2, and sends debounced taps
 * on the submit button to its onViewClicked. No activity field holds the submit button, so this
 * binding keeps the view itself to clear its listener in unbind.
 */
package com.peldevia.cartoon.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldevia.cartoon.R;

public class ChangeUsernameAcitivity_ViewBinding implements Unbinder {
  private ChangeUsernameAcitivity target;

  private View submitButtonView;

  @UiThread
  public ChangeUsernameAcitivity_ViewBinding(ChangeUsernameAcitivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeUsernameAcitivity_ViewBinding(final ChangeUsernameAcitivity target, View source) {
    this.target = target;

    View view;
    target.usernameEditText = Utils.findRequiredViewAsType(source, R.id.password2, "field 'usernameEditText'", EditText.class);
    // The description string appears in the exception message if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.submitButton, "method 'onViewClicked'");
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
    ChangeUsernameAcitivity target = this.target;
    // A repeated unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usernameEditText = null;

    // This is the only reference to the submit button, so its listener must be removed here.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
