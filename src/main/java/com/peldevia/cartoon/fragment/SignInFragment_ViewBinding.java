/*
 * Binds the sign-in picture and the content layout into the fragment and routes taps on the
 * picture to its onClick. unbind clears both fields and detaches the listener, and a second unbind
 * throws because the target is already null. Both lookups are required, so a layout missing either
 * id fails in the constructor.
 */
package com.peldevia.cartoon.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldevia.cartoon.R;

public class SignInFragment_ViewBinding implements Unbinder {
  private SignInFragment target;

  private View girlImageViewView;

  @UiThread
  public SignInFragment_ViewBinding(final SignInFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.girlImageView, "field 'mGirlImageView' and method 'onClick'");
    target.mGirlImageView = Utils.castView(view, R.id.girlImageView, "field 'mGirlImageView'", ImageView.class);
    // Kept so unbind can remove the click listener after the fragment's field has been cleared.
    girlImageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'mContentLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGirlImageView = null;
    target.mContentLayout = null;

    // Detaching the listener drops the anonymous class's hold on the fragment.
    girlImageViewView.setOnClickListener(null);
    girlImageViewView = null;
  }
}
