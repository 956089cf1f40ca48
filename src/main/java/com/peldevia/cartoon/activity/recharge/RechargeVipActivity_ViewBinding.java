/*
 * Butter Knife binding for RechargeVipActivity. The constructor finds the pay and question lists,
 * the submit text, the username text, the VIP layout and the become-VIP text in the source view
 * and stores them in the activity's fields; a required view that is missing or of the wrong type
 * makes the lookup fail. The submit view gets a debouncing click listener that calls the
 * activity's onClick. unbind clears the fields and the listener.
 */
package com.peldevia.cartoon.activity.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a26c.android.frame.widget.FakeBoldTextView;
import com.peldevia.cartoon.R;

public class RechargeVipActivity_ViewBinding implements Unbinder {
  private RechargeVipActivity target;

  private View submitTextViewView;

  @UiThread
  public RechargeVipActivity_ViewBinding(RechargeVipActivity target) {
    // Without an explicit view, the activity's decor view is the source, so ids are looked up
    // across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeVipActivity_ViewBinding(final RechargeVipActivity target, View source) {
    this.target = target;

    View view;
    target.mPayRecyclerView = Utils.findRequiredViewAsType(source, R.id.payRecyclerView, "field 'mPayRecyclerView'", RecyclerView.class);
    target.mQuestionRecyclerView = Utils.findRequiredViewAsType(source, R.id.questionRecyclerView, "field 'mQuestionRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.submitTextView, "field 'mSubmitTextView' and method 'onClick'");
    target.mSubmitTextView = Utils.castView(view, R.id.submitTextView, "field 'mSubmitTextView'", TextView.class);
    // Kept only so that unbind can remove the click listener.
    submitTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mUsernameTextView = Utils.findRequiredViewAsType(source, R.id.usernameTextView, "field 'mUsernameTextView'", FakeBoldTextView.class);
    target.mVipLayout = Utils.findRequiredView(source, R.id.vipLayout, "field 'mVipLayout'");
    target.mBecomeVipTextView = Utils.findRequiredViewAsType(source, R.id.becomeVipTextView, "field 'mBecomeVipTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeVipActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPayRecyclerView = null;
    target.mQuestionRecyclerView = null;
    target.mSubmitTextView = null;
    target.mUsernameTextView = null;
    target.mVipLayout = null;
    target.mBecomeVipTextView = null;

    // The listener is cleared through the saved view, because the activity's field for it has
    // already been set to null.
    submitTextViewView.setOnClickListener(null);
    submitTextViewView = null;
  }
}
