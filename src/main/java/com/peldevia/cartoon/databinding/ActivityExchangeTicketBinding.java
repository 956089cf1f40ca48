/*
 * Abstract view holder for the activity_exchange_ticket layout: it keeps final references to three
 * of its views and a bindable ExchangeTicketActivityData, and offers static factories that inflate
 * the layout or attach to a view that is already inflated. Each factory without a component passes
 * DataBindingUtil.getDefaultComponent() to its sibling overload, so every path ends in
 * DataBindingUtil.inflate or ViewDataBinding.bind with R.layout.activity_exchange_ticket. The
 * concrete subclass supplies setData and decides which array slot each view comes from.
 */
package com.peldevia.cartoon.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a26c.android.frame.widget.ClearEditText;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.data.ExchangeTicketActivityData;

public abstract class ActivityExchangeTicketBinding extends ViewDataBinding {
    @NonNull
    public final TextView descTextView;
    @NonNull
    public final ClearEditText keyEditText;
    @NonNull
    public final TextView submitTextView;
    /**
     * Only the subclass's setData writes this; getData returns the last stored value, or null
     * before any call.
     */
    @Bindable
    protected ExchangeTicketActivityData mData;

    /**
     * localFieldCount goes to ViewDataBinding and sizes its table of observed objects; the three
     * views are stored in the order given.
     */
    protected ActivityExchangeTicketBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView descTextView
            , ClearEditText keyEditText
            , TextView submitTextView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.descTextView = descTextView;
        this.keyEditText = keyEditText;
        this.submitTextView = submitTextView;
    }

    /**
     * Abstract, so the implementing class decides whether storing the data also schedules a
     * rebind.
     */
    public abstract void setData(@Nullable ExchangeTicketActivityData data);

    @Nullable
    public ExchangeTicketActivityData getData() {
        return mData;
    }

    @NonNull
    public static ActivityExchangeTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityExchangeTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityExchangeTicketBinding>inflate(inflater, R.layout.activity_exchange_ticket, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityExchangeTicketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityExchangeTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent and attachToRoot false, so the returned root has no parent and the
        // caller must add it to a hierarchy.
        return DataBindingUtil.<ActivityExchangeTicketBinding>inflate(inflater, R.layout.activity_exchange_ticket, null, false, bindingComponent);
    }

    public static ActivityExchangeTicketBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityExchangeTicketBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes the view was inflated from activity_exchange_ticket.
        return (ActivityExchangeTicketBinding) bind(bindingComponent, view, R.layout.activity_exchange_ticket);
    }
}
