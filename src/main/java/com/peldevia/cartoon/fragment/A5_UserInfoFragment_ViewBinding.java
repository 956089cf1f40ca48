/*
 * Connects A5_UserInfoFragment to its inflated layout. The constructor looks up each required view
 * by id, checks it against the declared widget type and stores it in the fragment's fields. It
 * also gives thirteen views a debounced listener that forwards every click to the fragment's
 * single onClick(View) method. Six of those clickable views have no fragment field and are held
 * only here: the zhanghu, xiugai, suggertion and seting items and the jinbi and ticket layouts.
 * The references this class keeps let unbind() later null every fragment field and detach every
 * listener, and unbind() works only once.
 */
package com.peldevia.cartoon.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a26c.android.frame.widget.CommonMenu;
import com.a26c.android.frame.widget.FakeBoldTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.widget.TopGoodsView;

/**
 * Must be built on the UI thread with a source that contains every listed id. A missing or wrongly
 * typed view makes construction throw, with a message that quotes the field or method in the
 * description string.
 */
public class A5_UserInfoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind() sets it to null, and that null also marks that the bindings
   * were already cleared.
   */
  private A5_UserInfoFragment target;

  /**
   * Each of these View fields holds a clickable view only so unbind() can remove its listener; the
   * fragment's own field, where one exists, is nulled separately.
   */
  private View loginButtonView;

  private View chongzhiCommonItemView;

  private View bangdingCommonItemView;

  private View vipCommonItemView;

  private View ticketCommonItemView;

  private View exchargeCommonItemView;

  private View fenxiangCommonItemView;

  /**
   * The zhanghu, xiugai, suggertion and seting items and the jinbi and ticket layouts get no
   * fragment field, so these references are the only handle for clearing their listeners.
   */
  private View zhanghuCommonItemView;

  private View xiugaiCommonItemView;

  private View suggertionCommonItemView;

  private View setingCommonItemView;

  private View jinbiLayoutView;

  private View ticketLayoutView;

  /**
   * Binds in the order listed. Utils.findRequiredView throws as soon as an id is absent from
   * source, so removing any of these ids from the layout breaks fragment creation rather than a
   * later click.
   */
  @UiThread
  public A5_UserInfoFragment_ViewBinding(final A5_UserInfoFragment target, View source) {
    this.target = target;

    // Reused scratch variable: each clickable view is found once, cast into the fragment field
    // where there is one, remembered in this class and given its listener.
    View view;
    target.mUserInfoLayout = Utils.findRequiredView(source, R.id.userInfoLayout, "field 'mUserInfoLayout'");
    target.mVipImageView = Utils.findRequiredViewAsType(source, R.id.vipImageView, "field 'mVipImageView'", ImageView.class);
    // The description names both the field and onClick, so a lookup failure reports both uses of
    // the id.
    view = Utils.findRequiredView(source, R.id.loginButton, "field 'mLoginButton' and method 'onClick'");
    // castView throws at bind time if the found view is not a TextView, instead of failing later
    // where the field is used.
    target.mLoginButton = Utils.castView(view, R.id.loginButton, "field 'mLoginButton'", TextView.class);
    loginButtonView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's reset has
    // run on the main thread, so a fast double tap calls onClick once. doClick passes on the
    // clicked view, and the fragment dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTopGoodsView = Utils.findRequiredViewAsType(source, R.id.topGoodsView, "field 'mTopGoodsView'", TopGoodsView.class);
    target.mUsernameTextView = Utils.findRequiredViewAsType(source, R.id.usernameTextView, "field 'mUsernameTextView'", FakeBoldTextView.class);
    target.mDescTextView = Utils.findRequiredViewAsType(source, R.id.descTextView, "field 'mDescTextView'", TextView.class);
    target.mDesc2TextView = Utils.findRequiredViewAsType(source, R.id.desc2TextView, "field 'mDesc2TextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chongzhiCommonItem, "field 'mChongzhiCommonItem' and method 'onClick'");
    target.mChongzhiCommonItem = Utils.castView(view, R.id.chongzhiCommonItem, "field 'mChongzhiCommonItem'", CommonMenu.class);
    chongzhiCommonItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bangdingCommonItem, "field 'mBangdingCommonItem' and method 'onClick'");
    target.mBangdingCommonItem = Utils.castView(view, R.id.bangdingCommonItem, "field 'mBangdingCommonItem'", CommonMenu.class);
    bangdingCommonItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vipCommonItem, "field 'mVipCommonItem' and method 'onClick'");
    target.mVipCommonItem = Utils.castView(view, R.id.vipCommonItem, "field 'mVipCommonItem'", CommonMenu.class);
    vipCommonItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVipDivider = Utils.findRequiredView(source, R.id.vipDivider, "field 'mVipDivider'");
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mJinbiTextView = Utils.findRequiredViewAsType(source, R.id.jinbiTextView, "field 'mJinbiTextView'", FakeBoldTextView.class);
    target.mTicketTextView = Utils.findRequiredViewAsType(source, R.id.ticketTextView, "field 'mTicketTextView'", FakeBoldTextView.class);
    target.mHeadImageView = Utils.findRequiredViewAsType(source, R.id.headImageView, "field 'mHeadImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ticketCommonItem, "field 'mTicketCommonItem' and method 'onClick'");
    target.mTicketCommonItem = Utils.castView(view, R.id.ticketCommonItem, "field 'mTicketCommonItem'", CommonMenu.class);
    ticketCommonItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exchargeCommonItem, "field 'mExchargeCommonItem' and method 'onClick'");
    target.mExchargeCommonItem = Utils.castView(view, R.id.exchargeCommonItem, "field 'mExchargeCommonItem'", CommonMenu.class);
    exchargeCommonItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fenxiangCommonItem, "field 'mFenxiangCommonItem' and method 'onClick'");
    target.mFenxiangCommonItem = Utils.castView(view, R.id.fenxiangCommonItem, "field 'mFenxiangCommonItem'", CommonMenu.class);
    fenxiangCommonItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the method is bound here, so the description names no field and nothing is written into
    // the fragment.
    view = Utils.findRequiredView(source, R.id.zhanghuCommonItem, "method 'onClick'");
    zhanghuCommonItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiugaiCommonItem, "method 'onClick'");
    xiugaiCommonItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.suggertionCommonItem, "method 'onClick'");
    suggertionCommonItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setingCommonItem, "method 'onClick'");
    setingCommonItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jinbiLayout, "method 'onClick'");
    jinbiLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ticketLayout, "method 'onClick'");
    ticketLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the stored target first, so a second call throws instead of touching views that were
   * already cleared. The fragment fields are nulled next, then the listeners are removed through
   * this class's own references.
   */
  @Override
  @CallSuper
  public void unbind() {
    A5_UserInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserInfoLayout = null;
    target.mVipImageView = null;
    target.mLoginButton = null;
    target.mTopGoodsView = null;
    target.mUsernameTextView = null;
    target.mDescTextView = null;
    target.mDesc2TextView = null;
    target.mChongzhiCommonItem = null;
    target.mBangdingCommonItem = null;
    target.mVipCommonItem = null;
    target.mVipDivider = null;
    target.mSmartRefreshLayout = null;
    target.mJinbiTextView = null;
    target.mTicketTextView = null;
    target.mHeadImageView = null;
    target.mTicketCommonItem = null;
    target.mExchargeCommonItem = null;
    target.mFenxiangCommonItem = null;

    // Setting the listener to null drops the anonymous listener that captures the fragment, so the
    // views stop referencing it after unbinding.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    chongzhiCommonItemView.setOnClickListener(null);
    chongzhiCommonItemView = null;
    bangdingCommonItemView.setOnClickListener(null);
    bangdingCommonItemView = null;
    vipCommonItemView.setOnClickListener(null);
    vipCommonItemView = null;
    ticketCommonItemView.setOnClickListener(null);
    ticketCommonItemView = null;
    exchargeCommonItemView.setOnClickListener(null);
    exchargeCommonItemView = null;
    fenxiangCommonItemView.setOnClickListener(null);
    fenxiangCommonItemView = null;
    zhanghuCommonItemView.setOnClickListener(null);
    zhanghuCommonItemView = null;
    xiugaiCommonItemView.setOnClickListener(null);
    xiugaiCommonItemView = null;
    suggertionCommonItemView.setOnClickListener(null);
    suggertionCommonItemView = null;
    setingCommonItemView.setOnClickListener(null);
    setingCommonItemView = null;
    jinbiLayoutView.setOnClickListener(null);
    jinbiLayoutView = null;
    ticketLayoutView.setOnClickListener(null);
    ticketLayoutView = null;
  }
}
