/*
 * Connects CustomRecommandHeaderView's fields to the views in its inflated layout and sends clicks
 * on the filter toggle to its onClick. Construction finds every required view and attaches one
 * debounced click listener. unbind reverses this once: it clears the target's fields and detaches
 * the listener, and a second call throws.
 */
package com.peldevia.cartoon.widget.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldevia.cartoon.R;

public class CustomRecommandHeaderView_ViewBinding implements Unbinder {
    private CustomRecommandHeaderView target;

    /**
     * Keeps the toggle view so unbind can detach its click listener after the target's fields are
     * cleared.
     */
    private View view2131231182;

    @UiThread
    public CustomRecommandHeaderView_ViewBinding(CustomRecommandHeaderView target) {
        // Uses the view itself as the root for looking up child ids, which fits a view that
        // inflates its layout into itself.
        this(target, target);
    }

    @UiThread
    public CustomRecommandHeaderView_ViewBinding(final CustomRecommandHeaderView target, View source) {
        this.target = target;

        View view;
        target.mMenu1RecyclerView = Utils.findRequiredViewAsType(source, R.id.menuRecyclerView, "field 'mMenu1RecyclerView'", RecyclerView.class);
        target.mMenu2RecyclerView = Utils.findRequiredViewAsType(source, R.id.menu2RecyclerView, "field 'mMenu2RecyclerView'", RecyclerView.class);
        target.mMenu3RecyclerView = Utils.findRequiredViewAsType(source, R.id.menu3RecyclerView, "field 'mMenu3RecyclerView'", RecyclerView.class);
        target.mMenu4RecyclerView = Utils.findRequiredViewAsType(source, R.id.menu4RecyclerView, "field 'mMenu4RecyclerView'", RecyclerView.class);
        target.mShowShaixuanImageView = Utils.findRequiredViewAsType(source, R.id.showShaixuanImageView, "field 'mShowShaixuanImageView'", ImageView.class);
        // One lookup serves both the field and the click handler, so the error message names both.
        view = Utils.findRequiredView(source, R.id.showShaixuanView, "field 'mShowShaixuanView' and method 'onClick'");
        target.mShowShaixuanView = Utils.castView(view, R.id.showShaixuanView, "field 'mShowShaixuanView'", LinearLayout.class);
        view2131231182 = view;
        // The debouncing listener drops rapid repeat clicks before forwarding to the target's
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomRecommandHeaderView target = this.target;
        // The target is cleared on the first unbind, so this check makes a repeated unbind fail
        // instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMenu1RecyclerView = null;
        target.mMenu2RecyclerView = null;
        target.mMenu3RecyclerView = null;
        target.mMenu4RecyclerView = null;
        target.mShowShaixuanImageView = null;
        target.mShowShaixuanView = null;

        view2131231182.setOnClickListener(null);
        view2131231182 = null;
    }
}
