/*
 * Connects each annotated field of CustomCartoonCoverHeaderView to its child view, found by id
 * inside a source view, and sends clicks on the six clickable ones to the header's onClick.
 * Construction performs every lookup and listener setup in one pass, and unbind undoes it by
 * nulling the fields and detaching the listeners. A lookup whose id is absent fails with the field
 * description given in its call, so the layout must contain every id. unbind may run only once.
 */
package com.peldevia.cartoon.widget.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a26c.android.frame.widget.FakeBoldTextView;
import com.a26c.android.frame.widget.FlowLayout;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.widget.ExpandableTextView;
import com.peldevia.cartoon.widget.FixedImageView;
import com.willy.ratingbar.ScaleRatingBar;

public class CustomCartoonCoverHeaderView_ViewBinding implements Unbinder {
  private CustomCartoonCoverHeaderView target;

  /**
   * The six views that received click listeners, kept so that unbind can remove those listeners.
   */
  private View shoucangClickView;
  private View readClickView;
  private View tousuClickView;
  private View shareClickView;
  private View vipHintClickView;
  private View orderClickView;

  @UiThread
  public CustomCartoonCoverHeaderView_ViewBinding(CustomCartoonCoverHeaderView target) {
    // The header is its own source because the layout was inflated into it.
    this(target, target);
  }

  @UiThread
  public CustomCartoonCoverHeaderView_ViewBinding(final CustomCartoonCoverHeaderView target, View source) {
    this.target = target;

    View view;
    // Lookup and type check happen in one step; a view of another class fails using the
    // description given in the call.
    target.mBackgroundImageView = Utils.findRequiredViewAsType(source, R.id.backgroundImageView, "field 'mBackgroundImageView'", FixedImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'mTitleTextView'", FakeBoldTextView.class);
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tagFlowLayout, "field 'mTagFlowLayout'", FlowLayout.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", ScaleRatingBar.class);
    target.mRatingTextView = Utils.findRequiredViewAsType(source, R.id.ratingTextView, "field 'mRatingTextView'", TextView.class);
    target.mShoucangImageView = Utils.findRequiredViewAsType(source, R.id.shoucangImageView, "field 'mShoucangImageView'", ImageView.class);
    target.mShoucangTextView = Utils.findRequiredViewAsType(source, R.id.shoucangTextView, "field 'mShoucangTextView'", TextView.class);
    // Clickable views are first found as plain View so the same reference can take both the field
    // cast and the listener.
    view = Utils.findRequiredView(source, R.id.shoucangLayout, "field 'mShoucangLayout' and method 'onClick'");
    target.mShoucangLayout = Utils.castView(view, R.id.shoucangLayout, "field 'mShoucangLayout'", LinearLayout.class);
    shoucangClickView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been released, then forwards to onClick with the tapped view so that the handler can
    // branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Repeats the pattern above for the read button: find, cast, keep and attach the forwarding
    // listener.
    view = Utils.findRequiredView(source, R.id.readTextView, "field 'mReadTextView' and method 'onClick'");
    target.mReadTextView = Utils.castView(view, R.id.readTextView, "field 'mReadTextView'", TextView.class);
    readClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAuthorTextView = Utils.findRequiredViewAsType(source, R.id.authorTextView, "field 'mAuthorTextView'", TextView.class);
    target.mStatusTextView = Utils.findRequiredViewAsType(source, R.id.statusTextView, "field 'mStatusTextView'", TextView.class);
    target.mDescTextView = Utils.findRequiredViewAsType(source, R.id.descTextView, "field 'mDescTextView'", ExpandableTextView.class);
    // Both top icons, for complaint and for share, are wired the same way and forward to the same
    // handler.
    view = Utils.findRequiredView(source, R.id.tousuImageView, "field 'mTousuImageView' and method 'onClick'");
    target.mTousuImageView = Utils.castView(view, R.id.tousuImageView, "field 'mTousuImageView'", ImageView.class);
    tousuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareImageView, "field 'mShareImageView' and method 'onClick'");
    target.mShareImageView = Utils.castView(view, R.id.shareImageView, "field 'mShareImageView'", ImageView.class);
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The hint layout is looked up as a ConstraintLayout to match its field type.
    view = Utils.findRequiredView(source, R.id.vipHintLayout, "field 'mVipHintLayout' and method 'onClick'");
    target.mVipHintLayout = Utils.castView(view, R.id.vipHintLayout, "field 'mVipHintLayout'", ConstraintLayout.class);
    vipHintClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'mNameTextView'", TextView.class);
    target.mVipHintTextView = Utils.findRequiredViewAsType(source, R.id.vipHintTextView, "field 'mVipHintTextView'", TextView.class);
    target.mVipHintImageView = Utils.findRequiredViewAsType(source, R.id.vipHintImageView, "field 'mVipHintImageView'", ImageView.class);
    // The order button is wired last; its clicks forward to the same handler that toggles the sort
    // order.
    view = Utils.findRequiredView(source, R.id.orderImageView, "field 'mOrderImageView' and method 'onClick'");
    target.mOrderImageView = Utils.castView(view, R.id.orderImageView, "field 'mOrderImageView'", ImageView.class);
    orderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every reference made during construction so the header no longer holds its child views
   * or their listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    CustomCartoonCoverHeaderView target = this.target;
    // Nulling target straight after this check makes a second unbind call throw instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field goes back to null, so the header must not touch these views after
    // unbinding.
    target.mBackgroundImageView = null;
    target.mTitleTextView = null;
    target.mTagFlowLayout = null;
    target.mRatingBar = null;
    target.mRatingTextView = null;
    target.mShoucangImageView = null;
    target.mShoucangTextView = null;
    target.mShoucangLayout = null;
    target.mReadTextView = null;
    target.mAuthorTextView = null;
    target.mStatusTextView = null;
    target.mDescTextView = null;
    target.mTousuImageView = null;
    target.mShareImageView = null;
    target.mVipHintLayout = null;
    target.mNameTextView = null;
    target.mVipHintTextView = null;
    target.mVipHintImageView = null;
    target.mOrderImageView = null;

    // Removing each listener stops the child views from keeping this binding and the header
    // reachable.
    shoucangClickView.setOnClickListener(null);
    shoucangClickView = null;
    readClickView.setOnClickListener(null);
    readClickView = null;
    tousuClickView.setOnClickListener(null);
    tousuClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    vipHintClickView.setOnClickListener(null);
    vipHintClickView = null;
    orderClickView.setOnClickListener(null);
    orderClickView = null;
  }
}
