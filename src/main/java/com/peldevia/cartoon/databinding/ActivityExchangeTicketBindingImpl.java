/*
 * Concrete binding for the exchange-ticket layout: it collects the layout's views into an array,
 * hands three of them to the abstract parent, and tracks one dirty-flag word. setData only stores
 * the object and executeBindings only clears the flags, so no view content is written from the
 * data here. The flag word still drives hasPendingBindings.
 */
package com.peldevia.cartoon.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a26c.android.frame.widget.ClearEditText;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.data.ExchangeTicketActivityData;

public class ActivityExchangeTicketBindingImpl extends ActivityExchangeTicketBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.keyEditText, 1);
        sViewsWithIds.put(R.id.submitTextView, 2);
        sViewsWithIds.put(R.id.descTextView, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public ActivityExchangeTicketBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: index 0 for the root and 1 to 3 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityExchangeTicketBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's argument order (desc, key, submit) differs from the slot order, so each
        // cast is paired with the slot from sViewsWithIds: desc is 3, key 1, submit 2. A local
        // field count of 0 means nothing is observed.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (ClearEditText) bindings[1]
                , (TextView) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit this class sets; any non-zero value keeps hasPendingBindings
            // true until executeBindings runs.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 3 is the generated id of the "data" variable
        if (3 == variableId) {
            setData((ExchangeTicketActivityData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable ExchangeTicketActivityData data) {
        // No dirty bit is set and no rebind is requested, so this call alone does not refresh any
        // view.
        this.mData = data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * The initializer runs after super() and before the rest of the constructor body, where
     * invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
