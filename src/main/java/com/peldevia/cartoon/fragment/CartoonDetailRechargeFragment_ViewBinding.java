/*
 * Connects CartoonDetailRechargeFragment to its layout. The constructor finds eleven views by id,
 * checks their types and assigns them to the fragment's BindView fields. Clicks on three of those
 * views go through debounced listeners to the fragment's onClick(View). unbind() nulls the fields,
 * detaches the three listeners using references kept here, and throws if called a second time.
 */
package com.peldevia.cartoon.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldevia.cartoon.R;

/**
 * Must be built on the UI thread with a source that contains every id below; otherwise
 * Utils.findRequiredView throws with the missing field named.
 */
public class CartoonDetailRechargeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); null means the bindings are gone.
   */
  private CartoonDetailRechargeFragment target;

  /**
   * These three references exist only so unbind() can remove the listeners from the go-VIP text,
   * the reading toggle and the recharge button.
   */
  private View goVipActivityView;

  private View readingCartoonView;

  private View rechargeButtonView;

  @UiThread
  public CartoonDetailRechargeFragment_ViewBinding(final CartoonDetailRechargeFragment target,
      View source) {
    this.target = target;

    View view;
    // Bound as a plain View; the fragment's isShow() reads its visibility.
    target.mRechargeLayout = Utils.findRequiredView(source, R.id.rechargeLayout, "field 'mRechargeLayout'");
    view = Utils.findRequiredView(source, R.id.goVipActivityTextView, "field 'mGoVipActivityTextView' and method 'onClick'");
    target.mGoVipActivityTextView = Utils.castView(view, R.id.goVipActivityTextView, "field 'mGoVipActivityTextView'", TextView.class);
    goVipActivityView = view;
    // After debouncing, each click goes to the fragment's onClick, which dispatches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.readingCartoonImageView, "field 'mReadingCartoonImageView' and method 'onClick'");
    target.mReadingCartoonImageView = Utils.castView(view, R.id.readingCartoonImageView, "field 'mReadingCartoonImageView'", ImageView.class);
    readingCartoonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mOldPriceTextView = Utils.findRequiredViewAsType(source, R.id.oldPriceTextView, "field 'mOldPriceTextView'", TextView.class);
    target.mPriceDescTextView = Utils.findRequiredViewAsType(source, R.id.priceDescTextView, "field 'mPriceDescTextView'", TextView.class);
    // The back image is bound but gets no listener here.
    target.mBackImageView = Utils.findRequiredViewAsType(source, R.id.backImageView, "field 'mBackImageView'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'mTitleTextView'", TextView.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'mTitleLayout'", RelativeLayout.class);
    target.mImg1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'mImg1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rechargeButton, "field 'mRechargeButton' and method 'onClick'");
    target.mRechargeButton = Utils.castView(view, R.id.rechargeButton, "field 'mRechargeButton'", TextView.class);
    rechargeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mShareImageView = Utils.findRequiredViewAsType(source, R.id.shareImageView, "field 'mShareImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartoonDetailRechargeFragment target = this.target;
    // The null check makes a second unbind fail at once instead of touching fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRechargeLayout = null;
    target.mGoVipActivityTextView = null;
    target.mReadingCartoonImageView = null;
    target.mOldPriceTextView = null;
    target.mPriceDescTextView = null;
    target.mBackImageView = null;
    target.mTitleTextView = null;
    target.mTitleLayout = null;
    target.mImg1 = null;
    target.mRechargeButton = null;
    target.mShareImageView = null;

    // Removing the listeners drops the anonymous classes that hold the fragment.
    goVipActivityView.setOnClickListener(null);
    goVipActivityView = null;
    readingCartoonView.setOnClickListener(null);
    readingCartoonView = null;
    rechargeButtonView.setOnClickListener(null);
    rechargeButtonView = null;
  }
}
