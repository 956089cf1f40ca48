/*
 * Binds CartoonCoverAcitivity's four view fields from a source view by id and sends the back
 * image's clicks to target.onClick through a DebouncingOnClickListener. unbind undoes both: it
 * nulls the fields, removes the click listener, and can run only once per binding.
 */
package com.peldevia.cartoon.activity;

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

public class CartoonCoverAcitivity_ViewBinding implements Unbinder {
  private CartoonCoverAcitivity target;

  private View view7f080040;

  @UiThread
  public CartoonCoverAcitivity_ViewBinding(CartoonCoverAcitivity target) {
    // The window's decor view is the source, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CartoonCoverAcitivity_ViewBinding(final CartoonCoverAcitivity target, View source) {
    this.target = target;

    View view;
    target.mBaseRecyclerView = Utils.findRequiredViewAsType(source, R.id.baseRecyclerView, "field 'mBaseRecyclerView'", BaseRecyclerView.class);
    // ButterKnife's required lookups throw when the id is missing or the view has another type, so
    // a layout mismatch shows up here.
    view = Utils.findRequiredView(source, R.id.backImageView, "field 'mBackImageView' and method 'onClick'");
    target.mBackImageView = Utils.castView(view, R.id.backImageView, "field 'mBackImageView'", ImageView.class);
    // Kept so that unbind can remove the listener after the target's field has been cleared.
    view7f080040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'mTitleTextView'", TextView.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'mTitleLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartoonCoverAcitivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBaseRecyclerView = null;
    target.mBackImageView = null;
    target.mTitleTextView = null;
    target.mTitleLayout = null;

    view7f080040.setOnClickListener(null);
    view7f080040 = null;
  }
}
