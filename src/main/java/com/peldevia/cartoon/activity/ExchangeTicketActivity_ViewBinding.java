package com.peldevia.cartoon.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a26c.android.frame.widget.ClearEditText;
import com.peldevia.cartoon.R;

public class ExchangeTicketActivity_ViewBinding implements Unbinder {
  private ExchangeTicketActivity target;

  private View submitView;

  @UiThread
  public ExchangeTicketActivity_ViewBinding(ExchangeTicketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeTicketActivity_ViewBinding(final ExchangeTicketActivity target, View source) {
    this.target = target;

    target.mKeyEditText = Utils.findRequiredViewAsType(source, R.id.keyEditText, "field 'mKeyEditText'", ClearEditText.class);
    View view;
    // A single lookup serves both the field and the click method, so its error text names both.
    view = Utils.findRequiredView(source, R.id.submitTextView, "field 'mSubmitTextView' and method 'onClick'");
    target.mSubmitTextView = Utils.castView(view, R.id.submitTextView, "field 'mSubmitTextView'", TextView.class);
    submitView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, which limits duplicate exchange
    // requests from double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mDescTextView = Utils.findRequiredViewAsType(source, R.id.descTextView, "field 'mDescTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeTicketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKeyEditText = null;
    target.mSubmitTextView = null;
    target.mDescTextView = null;

    // Removing the listener drops the reference to the activity that the anonymous listener holds
    // through the final target parameter.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
