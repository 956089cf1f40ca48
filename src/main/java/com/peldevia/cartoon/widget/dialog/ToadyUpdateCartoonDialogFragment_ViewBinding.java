/*
 * Binds the update dialog's view fields for ButterKnife. The constructor looks up each field in
 * the inflated source view. unbind() nulls the same fields and can succeed only once per binding.
 */
package com.peldevia.cartoon.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldevia.cartoon.R;

public class ToadyUpdateCartoonDialogFragment_ViewBinding implements Unbinder {
  private ToadyUpdateCartoonDialogFragment target;

  @UiThread
  public ToadyUpdateCartoonDialogFragment_ViewBinding(ToadyUpdateCartoonDialogFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has another type, so the
    // layout must contain all eight ids.
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", TextView.class);
    target.mDescTextView = Utils.findRequiredViewAsType(source, R.id.descTextView, "field 'mDescTextView'", TextView.class);
    target.mTv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'mTv3'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSubmitTextView = Utils.findRequiredViewAsType(source, R.id.submitTextView, "field 'mSubmitTextView'", TextView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'mContentLayout'", ConstraintLayout.class);
    // mView1 is a plain View, so only its presence is checked, not its type.
    target.mView1 = Utils.findRequiredView(source, R.id.view1, "field 'mView1'");
    target.mCloseImageView = Utils.findRequiredViewAsType(source, R.id.closeImageView, "field 'mCloseImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToadyUpdateCartoonDialogFragment target = this.target;
    // Clearing target first marks the binding as spent, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv1 = null;
    target.mDescTextView = null;
    target.mTv3 = null;
    target.mRecyclerView = null;
    target.mSubmitTextView = null;
    target.mContentLayout = null;
    target.mView1 = null;
    target.mCloseImageView = null;
  }
}
