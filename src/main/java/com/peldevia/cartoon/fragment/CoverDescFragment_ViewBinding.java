/*
 * Binds the description text view field of CoverDescFragment to the view with id descTextView, and
 * clears it in unbind. The constructor fails if the view is missing or is not a TextView. A second
 * call to unbind throws, because target is already null.
 */
package com.peldevia.cartoon.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldevia.cartoon.R;

public class CoverDescFragment_ViewBinding implements Unbinder {
  private CoverDescFragment target;

  @UiThread
  public CoverDescFragment_ViewBinding(CoverDescFragment target, View source) {
    this.target = target;

    target.mDescTextView = Utils.findRequiredViewAsType(source, R.id.descTextView, "field 'mDescTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoverDescFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDescTextView = null;
  }
}
