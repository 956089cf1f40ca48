/*
 * Connects CartoonCoverActivity to its layout by looking up eighteen views under a root view,
 * storing fourteen of them in the activity's fields and attaching click handlers to ten. Every
 * click handler forwards the clicked view to the activity's single onClick method, so that method
 * must tell the views apart, for example by id. The binder keeps its own reference to each clicked
 * view so that unbind can remove the listeners after clearing the activity's fields. Unbind may
 * run only once per binder.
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
import com.a26c.android.frame.widget.FakeBoldTextView;
import com.a26c.android.frame.widget.ListenerNestedScrollView;
import com.peldevia.cartoon.R;
import com.willy.ratingbar.ScaleRatingBar;

public class CartoonCoverActivity_ViewBinding implements Unbinder {
  private CartoonCoverActivity target;

  /**
   * These are kept only so unbind can detach each click listener; four of them (startRead, detail,
   * capter, sort) have no matching field in the activity.
   */
  private View scoreView;
  private View tousuView;
  private View shareView;
  private View goVipActivityView;
  private View backView;
  private View shoucangView;
  private View startReadView;
  private View detailView;
  private View capterView;
  private View sortView;

  @UiThread
  public CartoonCoverActivity_ViewBinding(CartoonCoverActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CartoonCoverActivity_ViewBinding(final CartoonCoverActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view: it is looked up, optionally cast into a field,
    // saved for unbind, then given its listener.
    View view;
    target.mBackgroundImageView = Utils.findRequiredViewAsType(source, R.id.backgroundImageView, "field 'mBackgroundImageView'", ImageView.class);
    target.mTagTextView = Utils.findRequiredViewAsType(source, R.id.tagTextView, "field 'mTagTextView'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", ScaleRatingBar.class);
    target.mRatingTextView = Utils.findRequiredViewAsType(source, R.id.ratingTextView, "field 'mRatingTextView'", TextView.class);
    // findRequiredView fails with the quoted description if the id is missing from the layout, and
    // castView fails if the found view is not a TextView.
    view = Utils.findRequiredView(source, R.id.scoreTextView, "field 'mScoreTextView' and method 'onClick'");
    target.mScoreTextView = Utils.castView(view, R.id.scoreTextView, "field 'mScoreTextView'", TextView.class);
    scoreView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has run on the main thread, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tousuImageView, "field 'mTousuImageView' and method 'onClick'");
    target.mTousuImageView = Utils.castView(view, R.id.tousuImageView, "field 'mTousuImageView'", ImageView.class);
    tousuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareImageView, "field 'mShareImageView' and method 'onClick'");
    target.mShareImageView = Utils.castView(view, R.id.shareImageView, "field 'mShareImageView'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goVipActivityTextView, "field 'mGoVipActivityTextView' and method 'onClick'");
    target.mGoVipActivityTextView = Utils.castView(view, R.id.goVipActivityTextView, "field 'mGoVipActivityTextView'", TextView.class);
    goVipActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list and the scroll container are bound as fields only, with no click listener.
    target.mBaseRecyclerView = Utils.findRequiredViewAsType(source, R.id.baseRecyclerView, "field 'mBaseRecyclerView'", BaseRecyclerView.class);
    target.mNestScrollView = Utils.findRequiredViewAsType(source, R.id.nestScrollView, "field 'mNestScrollView'", ListenerNestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.backImageView, "field 'mBackImageView' and method 'onClick'");
    target.mBackImageView = Utils.castView(view, R.id.backImageView, "field 'mBackImageView'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'mTitleTextView'", FakeBoldTextView.class);
    view = Utils.findRequiredView(source, R.id.shoucangLayout, "field 'mShoucangLayout' and method 'onClick'");
    target.mShoucangLayout = Utils.castView(view, R.id.shoucangLayout, "field 'mShoucangLayout'", LinearLayout.class);
    shoucangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", LinearLayout.class);
    // From here on the views are bound for clicks only, and the description names just the method
    // because there is no field to fill.
    view = Utils.findRequiredView(source, R.id.startReadTextView, "method 'onClick'");
    startReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detailLayout, "method 'onClick'");
    detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.capterLayout, "method 'onClick'");
    capterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sortLayout, "method 'onClick'");
    sortView = view;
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
    CartoonCoverActivity target = this.target;
    // Fails on a second call because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared first, so the activity no longer holds views from this layout.
    target.mBackgroundImageView = null;
    target.mTagTextView = null;
    target.mRatingBar = null;
    target.mRatingTextView = null;
    target.mScoreTextView = null;
    target.mTousuImageView = null;
    target.mShareImageView = null;
    target.mGoVipActivityTextView = null;
    target.mBaseRecyclerView = null;
    target.mNestScrollView = null;
    target.mBackImageView = null;
    target.mTitleTextView = null;
    target.mShoucangLayout = null;
    target.mTabLayout = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // activity. This relies on the constructor having set all ten references.
    scoreView.setOnClickListener(null);
    scoreView = null;
    tousuView.setOnClickListener(null);
    tousuView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    goVipActivityView.setOnClickListener(null);
    goVipActivityView = null;
    backView.setOnClickListener(null);
    backView = null;
    shoucangView.setOnClickListener(null);
    shoucangView = null;
    startReadView.setOnClickListener(null);
    startReadView = null;
    detailView.setOnClickListener(null);
    detailView = null;
    capterView.setOnClickListener(null);
    capterView = null;
    sortView.setOnClickListener(null);
    sortView = null;
  }
}
