/*
 * Connects CustomRecommandScreenView's bound fields to views in the source layout and sends clicks
 * on the expand toggle to the view's onClick. Each lookup is required and fails with an exception
 * if the id is absent. unbind clears the fields and detaches the click listener, and it may run
 * only once.
 */
package com.peldevia.cartoon.widget.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldevia.cartoon.R;

public class CustomRecommandScreenView_ViewBinding implements Unbinder {
  private CustomRecommandScreenView target;

  /**
   * Holds the toggle view so unbind can remove its click listener after the target field has been
   * cleared.
   */
  private View view2131231268;

  @UiThread
  public CustomRecommandScreenView_ViewBinding(CustomRecommandScreenView target) {
    // The header inflates its layout into itself, so the target is also the root used to look up
    // the views.
    this(target, target);
  }

  @UiThread
  public CustomRecommandScreenView_ViewBinding(final CustomRecommandScreenView target, View source) {
    this.target = target;

    View view;
    target.mMenu1RecyclerView = Utils.findRequiredViewAsType(source, R.id.menuRecyclerView, "field 'mMenu1RecyclerView'", RecyclerView.class);
    target.mMenu2RecyclerView = Utils.findRequiredViewAsType(source, R.id.menu2RecyclerView, "field 'mMenu2RecyclerView'", RecyclerView.class);
    target.mMenu3RecyclerView = Utils.findRequiredViewAsType(source, R.id.menu3RecyclerView, "field 'mMenu3RecyclerView'", RecyclerView.class);
    target.mMenu4RecyclerView = Utils.findRequiredViewAsType(source, R.id.menu4RecyclerView, "field 'mMenu4RecyclerView'", RecyclerView.class);
    target.mShowShaixuanImageView = Utils.findRequiredViewAsType(source, R.id.showShaixuanImageView, "field 'mShowShaixuanImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.showShaixuanView, "field 'mShowShaixuanView' and method 'onClick'");
    target.mShowShaixuanView = Utils.castView(view, R.id.showShaixuanView, "field 'mShowShaixuanView'", LinearLayout.class);
    view2131231268 = view;
    // The debouncing listener suppresses rapid repeat clicks, so one tap toggles the grids only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomRecommandScreenView target = this.target;
    // A second unbind throws here; destory avoids this by clearing its Unbinder reference after
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMenu1RecyclerView = null;
    target.mMenu2RecyclerView = null;
    target.mMenu3RecyclerView = null;
    target.mMenu4RecyclerView = null;
    target.mShowShaixuanImageView = null;
    target.mShowShaixuanView = null;

    view2131231268.setOnClickListener(null);
    view2131231268 = null;
  }
}
