/*
 * Binds CoverCapterFragment's five view fields from the given root view and sends debounced clicks
 * on the sort layout to the target's no-argument onClick. unbind() clears the fields and that
 * listener; calling it a second time throws IllegalStateException.
 */
package com.peldevia.cartoon.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.peldevia.cartoon.R;

public class CoverCapterFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private CoverCapterFragment target;

  /**
   * Kept so unbind can detach the sort click listener.
   */
  private View statusLayoutView;

  @UiThread
  public CoverCapterFragment_ViewBinding(final CoverCapterFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing under the root or the view is of another type.
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'mNameTextView'", TextView.class);
    target.mStatusImageView = Utils.findRequiredViewAsType(source, R.id.statusImageView, "field 'mStatusImageView'", ImageView.class);
    target.mStatusTextView = Utils.findRequiredViewAsType(source, R.id.statusTextView, "field 'mStatusTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.statusLayout, "field 'mStatusLayout' and method 'onClick'");
    target.mStatusLayout = Utils.castView(view, R.id.statusLayout, "field 'mStatusLayout'", LinearLayout.class);
    statusLayoutView = view;
    // Taps arriving before the main looper runs again are dropped, so one burst of taps flips the
    // order once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mCapterBaseRecyclerView = Utils.findRequiredViewAsType(source, R.id.baseRecyclerView, "field 'mCapterBaseRecyclerView'", BaseRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoverCapterFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTextView = null;
    target.mStatusImageView = null;
    target.mStatusTextView = null;
    target.mStatusLayout = null;
    target.mCapterBaseRecyclerView = null;

    // Detaching the listener stops clicks from reaching a fragment whose view has been released.
    statusLayoutView.setOnClickListener(null);
    statusLayoutView = null;
  }
}
