/*
 * Binds UserGuideFragment's annotated fields to views found under a root view, and sends clicks on
 * the parent layout to the fragment's onClick. unbind reverses all of this and may run only once.
 */
package com.peldevia.cartoon.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldevia.cartoon.R;
import com.peldevia.cartoon.widget.MakeHoleView;

public class UserGuideFragment_ViewBinding implements Unbinder {
  private UserGuideFragment target;

  private View parentLayoutView;

  @UiThread
  public UserGuideFragment_ViewBinding(final UserGuideFragment target, View source) {
    this.target = target;

    target.mImageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'mImageView1'", ImageView.class);
    target.mImageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'mImageView2'", ImageView.class);
    View view;
    // One lookup serves both the mParentLayout field and the click listener. The view is kept so
    // unbind can detach that listener.
    view = Utils.findRequiredView(source, R.id.parentLayout, "field 'mParentLayout' and method 'onClick'");
    target.mParentLayout = Utils.castView(view, R.id.parentLayout, "field 'mParentLayout'", FrameLayout.class);
    parentLayoutView = view;
    // The debouncing listener filters rapid repeated taps before handing the click to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMakeHoleView = Utils.findRequiredViewAsType(source, R.id.makeHoleView, "field 'mMakeHoleView'", MakeHoleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserGuideFragment target = this.target;
    // The target is cleared before the fields are nulled, so any second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView1 = null;
    target.mImageView2 = null;
    target.mParentLayout = null;
    target.mMakeHoleView = null;

    // Detaching the listener stops the view from calling back into the unbound fragment.
    parentLayoutView.setOnClickListener(null);
    parentLayoutView = null;
  }
}
