/*
 * Binds ChangeSuccessfullyAcitivity's message text view and submit button from its layout.
 * Debounced taps on the submit button are routed to the activity's onClick. The submit view is
 * kept here so that unbind can remove its listener and release it after nulling the activity's
 * fields. unbind is valid only once.
 */
package com.peldevia.cartoon.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldevia.cartoon.R;

public class ChangeSuccessfullyAcitivity_ViewBinding implements Unbinder {
  private ChangeSuccessfullyAcitivity target;

  private View submitButtonView;

  @UiThread
  public ChangeSuccessfullyAcitivity_ViewBinding(ChangeSuccessfullyAcitivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeSuccessfullyAcitivity_ViewBinding(final ChangeSuccessfullyAcitivity target,
      View source) {
    this.target = target;

    View view;
    target.mDescTextView = Utils.findRequiredViewAsType(source, R.id.descTextView, "field 'mDescTextView'", TextView.class);
    // One lookup serves both the field cast and the click listener, so unbind detaches the
    // listener from that same view.
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'mSubmitButton' and method 'onClick'");
    target.mSubmitButton = Utils.castView(view, R.id.submitButton, "field 'mSubmitButton'", TextView.class);
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeSuccessfullyAcitivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDescTextView = null;
    target.mSubmitButton = null;

    // The view is cleared after the activity's fields so that the binding holds no views once
    // unbind returns.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
