package com.peldevia.cartoon.activity.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.a26c.android.frame.widget.FakeBoldTextView;
import com.peldevia.cartoon.R;

/**
 * Holds the activity's views for the ButterKnife pattern; the constructor fills the fields and
 * unbind() clears them again.
 */
public class RechargeAcitivity_ViewBinding implements Unbinder {
  private RechargeAcitivity target;

  @UiThread
  public RechargeAcitivity_ViewBinding(RechargeAcitivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeAcitivity_ViewBinding(RechargeAcitivity target, View source) {
    // Each lookup throws if the id is missing or its view has another type, and the quoted field
    // name goes into that error message.
    this.target = target;

    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'mTitleTextView'", FakeBoldTextView.class);
    target.mBackgroundImageView = Utils.findRequiredViewAsType(source, R.id.backgroundImageView, "field 'mBackgroundImageView'", ImageView.class);
    target.mJinbiTextView = Utils.findRequiredViewAsType(source, R.id.jinbiTextView, "field 'mJinbiTextView'", FakeBoldTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", TextView.class);
    // mBlock and mDivider2 are looked up untyped, so they only need to exist as some View.
    target.mBlock = Utils.findRequiredView(source, R.id.block, "field 'mBlock'");
    target.mVipTitle = Utils.findRequiredViewAsType(source, R.id.vipTitle, "field 'mVipTitle'", RelativeLayout.class);
    target.mRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'mRecyclerView2'", RecyclerView.class);
    target.mDivider2 = Utils.findRequiredView(source, R.id.divider2, "field 'mDivider2'");
    target.mBackImageView = Utils.findRequiredViewAsType(source, R.id.backImageView, "field 'mBackImageView'", ImageView.class);
    target.mVipTimeTextView = Utils.findRequiredViewAsType(source, R.id.vipTimeTextView, "field 'mVipTimeTextView'", TextView.class);
    target.mVipLayout = Utils.findRequiredViewAsType(source, R.id.vipLayout, "field 'mVipLayout'", LinearLayout.class);
    target.mVipImageView = Utils.findRequiredViewAsType(source, R.id.vipImageView, "field 'mVipImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeAcitivity target = this.target;
    // A second unbind() throws rather than silently doing nothing, so callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so even a failure in the next steps leaves this
    // binding marked as unbound.
    this.target = null;

    target.mTitleTextView = null;
    target.mBackgroundImageView = null;
    target.mJinbiTextView = null;
    target.mRecyclerView = null;
    target.mTv1 = null;
    target.mBlock = null;
    target.mVipTitle = null;
    target.mRecyclerView2 = null;
    target.mDivider2 = null;
    target.mBackImageView = null;
    target.mVipTimeTextView = null;
    target.mVipLayout = null;
    target.mVipImageView = null;
  }
}
