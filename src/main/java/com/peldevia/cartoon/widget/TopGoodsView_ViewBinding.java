/*
 * ButterKnife binding for TopGoodsView: the constructor finds each annotated view in source, casts
 * it to the field's type and stores it on the target. It also gives the price view a click
 * listener that calls target.onClick(). unbind() undoes all of this, and only once.
 */
package com.peldevia.cartoon.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a26c.android.frame.widget.FakeBoldTextView;
import com.peldevia.cartoon.R;

public class TopGoodsView_ViewBinding implements Unbinder {
  private TopGoodsView target;

  private View view2131231173;

  @UiThread
  public TopGoodsView_ViewBinding(TopGoodsView target) {
    // The view itself is the root searched for the child ids.
    this(target, target);
  }

  @UiThread
  public TopGoodsView_ViewBinding(final TopGoodsView target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the id is missing or the view has another
    // type.
    target.mBg2 = Utils.findRequiredViewAsType(source, R.id.bg2, "field 'mBg2'", ImageView.class);
    target.mDiacountImageView = Utils.findRequiredViewAsType(source, R.id.diacountImageView, "field 'mDiacountImageView'", ImageView.class);
    target.mDiscountTextView = Utils.findRequiredViewAsType(source, R.id.discountTextView, "field 'mDiscountTextView'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", FakeBoldTextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.price, "field 'mPrice' and method 'onClick'");
    target.mPrice = Utils.castView(view, R.id.price, "field 'mPrice'", FakeBoldTextView.class);
    // view2131231173 keeps the price view so unbind() can detach its listener.
    view2131231173 = view;
    // ButterKnife's debouncing listener forwards the click to onClick() through doClick().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopGoodsView target = this.target;
    // A second unbind() throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBg2 = null;
    target.mDiacountImageView = null;
    target.mDiscountTextView = null;
    target.mName = null;
    target.mDesc = null;
    target.mPrice = null;

    // Removing the listener stops it from holding the captured target after unbinding.
    view2131231173.setOnClickListener(null);
    view2131231173 = null;
  }
}
