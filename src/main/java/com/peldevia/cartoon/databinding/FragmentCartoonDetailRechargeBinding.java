/*
 * Abstract view holder for the fragment_cartoon_detail_recharge layout: it keeps final references
 * to seven of its views and a bindable CartoonDetailData. The static inflate overloads without a
 * component supply DataBindingUtil.getDefaultComponent() and delegate to the overload that takes
 * one, which calls DataBindingUtil.inflate with this layout id. The bind overloads work the same
 * way for a view that is already inflated. setData is left to a subclass, which decides whether
 * storing data triggers a rebind.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldevia.cartoon.R;
import com.peldevia.cartoon.data.CartoonDetailData;

public abstract class FragmentCartoonDetailRechargeBinding extends ViewDataBinding {
    @NonNull
    public final TextView goVipActivityTextView;
    @NonNull
    public final ImageView img1;
    @NonNull
    public final TextView oldPriceTextView;
    @NonNull
    public final TextView priceDescTextView;
    @NonNull
    public final ImageView readingCartoonImageView;
    @NonNull
    public final TextView rechargeButton;
    @NonNull
    public final RelativeLayout rechargeLayout;
    /**
     * Null until a subclass's setData stores a value; getData reads it directly.
     */
    @Bindable
    protected CartoonDetailData mData;

    /**
     * The seven views arrive in a fixed order and are stored unchanged; localFieldCount goes to
     * ViewDataBinding to size its table of observed objects.
     */
    protected FragmentCartoonDetailRechargeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView goVipActivityTextView
            , ImageView img1
            , TextView oldPriceTextView
            , TextView priceDescTextView
            , ImageView readingCartoonImageView
            , TextView rechargeButton
            , RelativeLayout rechargeLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.goVipActivityTextView = goVipActivityTextView;
        this.img1 = img1;
        this.oldPriceTextView = oldPriceTextView;
        this.priceDescTextView = priceDescTextView;
        this.readingCartoonImageView = readingCartoonImageView;
        this.rechargeButton = rechargeButton;
        this.rechargeLayout = rechargeLayout;
    }

    /**
     * Abstract; the implementation chooses which dirty bits to set and when to schedule a rebind.
     */
    public abstract void setData(@Nullable CartoonDetailData data);

    @Nullable
    public CartoonDetailData getData() {
        return mData;
    }

    @NonNull
    public static FragmentCartoonDetailRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so callers without one get the same result as the
        // four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCartoonDetailRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Leaves view lookup and the choice of concrete binding class to DataBindingUtil, using
        // this layout id.
        return DataBindingUtil.<FragmentCartoonDetailRechargeBinding>inflate(inflater, R.layout.fragment_cartoon_detail_recharge, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentCartoonDetailRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCartoonDetailRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must place the root view.
        return DataBindingUtil.<FragmentCartoonDetailRechargeBinding>inflate(inflater, R.layout.fragment_cartoon_detail_recharge, null, false, bindingComponent);
    }

    public static FragmentCartoonDetailRechargeBinding bind(@NonNull View view) {
        // Forwards the default component, the same way the inflate overloads do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCartoonDetailRechargeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes the view was inflated from fragment_cartoon_detail_recharge.
        return (FragmentCartoonDetailRechargeBinding) bind(bindingComponent, view, R.layout.fragment_cartoon_detail_recharge);
    }
}
