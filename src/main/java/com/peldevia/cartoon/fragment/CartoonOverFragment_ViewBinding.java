/*
 * Connects CartoonOverFragment to its layout. The constructor looks up each required view from the
 * source view, stores it in the fragment's fields, and attaches a debouncing click listener that
 * forwards to the fragment's onClick. Views that only take clicks are kept in this class's private
 * fields so unbind can later remove their listeners. unbind may run at most once: it clears the
 * fragment's view fields first and then removes every listener, after which the fragment's null
 * checks on views turn its calls into no-ops.
 */
package com.peldevia.cartoon.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldevia.cartoon.R;

public class CartoonOverFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which also marks the binding as cleared.
   */
  private CartoonOverFragment target;

  /**
   * Each click view is held here only so unbind can remove its listener.
   */
  private View lastLayoutClick;
  private View nextLayoutClick;
  private View shoucangMenuClick;
  private View shareImageClick;
  private View backImageClick;
  private View pingfenMenuClick;
  private View muluMenuClick;
  private View fengxiangMenuClick;
  private View shezhiMenuClick;
  private View topLayoutClick;

  @UiThread
  public CartoonOverFragment_ViewBinding(final CartoonOverFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or has a different type.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'mTitleTextView'", TextView.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'mTitleLayout'", RelativeLayout.class);
    // A view that is both a field and a click target is looked up once, cast into the field, and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.lastLayout, "field 'mLastLayout' and method 'onClick'");
    target.mLastLayout = Utils.castView(view, R.id.lastLayout, "field 'mLastLayout'", LinearLayout.class);
    lastLayoutClick = view;
    // DebouncingOnClickListener ignores further clicks until it is re-enabled on a later
    // main-thread pass, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextLayout, "field 'mNextLayout' and method 'onClick'");
    target.mNextLayout = Utils.castView(view, R.id.nextLayout, "field 'mNextLayout'", LinearLayout.class);
    nextLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that take no clicks need only the typed lookup.
    target.mShoucangImageView = Utils.findRequiredViewAsType(source, R.id.shoucangImageView, "field 'mShoucangImageView'", ImageView.class);
    target.mShoucangTextView = Utils.findRequiredViewAsType(source, R.id.shoucangTextView, "field 'mShoucangTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shoucangMenu, "field 'mShoucangMenu' and method 'onClick'");
    target.mShoucangMenu = Utils.castView(view, R.id.shoucangMenu, "field 'mShoucangMenu'", LinearLayout.class);
    shoucangMenuClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'mBottomLayout'", LinearLayout.class);
    target.mPingfenImageView = Utils.findRequiredViewAsType(source, R.id.pingfenImageView, "field 'mPingfenImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.shareImageView, "field 'mShareImageView' and method 'onClick'");
    target.mShareImageView = Utils.castView(view, R.id.shareImageView, "field 'mShareImageView'", ImageView.class);
    shareImageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that only take clicks are not stored on the fragment, only in this class.
    view = Utils.findRequiredView(source, R.id.backImageView, "method 'onClick'");
    backImageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pingfenMenu, "method 'onClick'");
    pingfenMenuClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.muluMenu, "method 'onClick'");
    muluMenuClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fengxiangMenu, "method 'onClick'");
    fengxiangMenuClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shezhiMenu, "method 'onClick'");
    shezhiMenuClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.topLayout, "method 'onClick'");
    topLayoutClick = view;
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
    CartoonOverFragment target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are nulled so the fragment holds no views once it is unbound.
    target.mTitleTextView = null;
    target.mTitleLayout = null;
    target.mLastLayout = null;
    target.mNextLayout = null;
    target.mShoucangImageView = null;
    target.mShoucangTextView = null;
    target.mShoucangMenu = null;
    target.mBottomLayout = null;
    target.mPingfenImageView = null;
    target.mShareImageView = null;

    // Removing the listeners stops the views from reaching the fragment through the anonymous
    // listeners.
    lastLayoutClick.setOnClickListener(null);
    lastLayoutClick = null;
    nextLayoutClick.setOnClickListener(null);
    nextLayoutClick = null;
    shoucangMenuClick.setOnClickListener(null);
    shoucangMenuClick = null;
    shareImageClick.setOnClickListener(null);
    shareImageClick = null;
    backImageClick.setOnClickListener(null);
    backImageClick = null;
    pingfenMenuClick.setOnClickListener(null);
    pingfenMenuClick = null;
    muluMenuClick.setOnClickListener(null);
    muluMenuClick = null;
    fengxiangMenuClick.setOnClickListener(null);
    fengxiangMenuClick = null;
    shezhiMenuClick.setOnClickListener(null);
    shezhiMenuClick = null;
    topLayoutClick.setOnClickListener(null);
    topLayoutClick = null;
  }
}
