/*
 * Binds the fragment's recycler view and refresh layout by id from the source view into its fields
 * when constructed, and clears them again in unbind.
 */
package com.peldevia.cartoon.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peldevia.cartoon.R;

public class A2_RecommandListFragment_ViewBinding implements Unbinder {
    private A2_RecommandListFragment target;

    @UiThread
    public A2_RecommandListFragment_ViewBinding(A2_RecommandListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        A2_RecommandListFragment target = this.target;
        // Unbinding works only once: the target is cleared, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;
    }
}
