/*
 * Connects SettingActivity's @BindView fields and its onClick method to views in the layout, and
 * undoes that on unbind. The constructor looks up each id under a root view and assigns it to the
 * activity field. For the submit button and the update row, it also installs a click listener that
 * forwards to target.onClick. Those two views are kept in fields so unbind can remove their
 * listeners. unbind clears the target reference, nulls every bound field and detaches both
 * listeners, so the views no longer point back at the activity.
 */
package com.peldevia.cartoon.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldevia.cartoon.R;
import com.peldevia.cartoon.widget.RadioImageView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private SettingActivity target;

  private View checkUpdateRelativeLayoutView;

  private View submitButtonView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The findRequiredView calls throw if an id is missing from the layout or the view has the
    // wrong type, and the quoted description names the field in the error.
    target.mRecivePushImageView = Utils.findRequiredViewAsType(source, R.id.recivePushImageView, "field 'mRecivePushImageView'", RadioImageView.class);
    target.mVersionTextView = Utils.findRequiredViewAsType(source, R.id.versionTextView, "field 'mVersionTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'mSubmitButton' and method 'onClick'");
    target.mSubmitButton = Utils.castView(view, R.id.submitButton, "field 'mSubmitButton'", Button.class);
    submitButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap does not open two logout dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPushBlock = Utils.findRequiredView(source, R.id.pushBlock, "field 'mPushBlock'");
    target.mPushLayout = Utils.findRequiredViewAsType(source, R.id.pushLayout, "field 'mPushLayout'", RelativeLayout.class);
    target.mDescTextView = Utils.findRequiredViewAsType(source, R.id.descTextView, "field 'mDescTextView'", TextView.class);
    target.mBuyImageView = Utils.findRequiredViewAsType(source, R.id.buyImageView, "field 'mBuyImageView'", RadioImageView.class);
    target.mBuyLayout = Utils.findRequiredViewAsType(source, R.id.buyLayout, "field 'mBuyLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.checkUpdateRelativeLayout, "field 'mCheckUpdateRelativeLayout' and method 'onClick'");
    target.mCheckUpdateRelativeLayout = Utils.castView(view, R.id.checkUpdateRelativeLayout, "field 'mCheckUpdateRelativeLayout'", RelativeLayout.class);
    checkUpdateRelativeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecivePushImageView = null;
    target.mVersionTextView = null;
    target.mSubmitButton = null;
    target.mPushBlock = null;
    target.mPushLayout = null;
    target.mDescTextView = null;
    target.mBuyImageView = null;
    target.mBuyLayout = null;
    target.mCheckUpdateRelativeLayout = null;

    // The listeners are removed because the anonymous listeners capture target, and the views
    // would otherwise keep the activity reachable.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    checkUpdateRelativeLayoutView.setOnClickListener(null);
    checkUpdateRelativeLayoutView = null;
  }
}
