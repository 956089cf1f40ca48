/*
 * Stores the fragment's list widget and routes clicks on the invite text view to the fragment's
 * onClick. unbind clears the field, removes the listener, and throws if called a second time. The
 * fragment has no field for the invite view, so the binding keeps its own reference to it for
 * unbind.
 */
package com.peldevia.cartoon.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.peldevia.cartoon.R;

public class TicketVipFragment_ViewBinding implements Unbinder {
  private TicketVipFragment target;

  private View yaoqingTextViewView;

  @UiThread
  public TicketVipFragment_ViewBinding(final TicketVipFragment target, View source) {
    this.target = target;

    View view;
    target.mBaseRecyclerView = Utils.findRequiredViewAsType(source, R.id.baseRecyclerView, "field 'mBaseRecyclerView'", BaseRecyclerView.class);
    // Only the click handler needs this view, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.yaoqingTextView, "method 'onClick'");
    // Kept only for unbind, since no fragment field points to this view.
    yaoqingTextViewView = view;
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
    TicketVipFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBaseRecyclerView = null;

    // Detaching the listener drops the anonymous class's hold on the fragment.
    yaoqingTextViewView.setOnClickListener(null);
    yaoqingTextViewView = null;
  }
}
