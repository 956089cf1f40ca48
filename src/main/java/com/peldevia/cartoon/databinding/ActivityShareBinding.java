/*
 * Abstract view holder for the activity_share layout: it keeps final references to fourteen of its
 * views and a bindable ShareActivityActivityData, plus static factories that inflate that layout
 * or bind an existing view. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the overload that takes one. Every entry point
 * therefore ends in DataBindingUtil.inflate or ViewDataBinding.bind with R.layout.activity_share.
 * The subclass decides how setData reacts and which array slot each view comes from.
 */
package com.peldevia.cartoon.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a26c.android.frame.widget.FakeBoldTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.ShareActivityActivityData;

public abstract class ActivityShareBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backImageView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView desc2;
    @NonNull
    public final TextView duihuanTextView;
    @NonNull
    public final FakeBoldTextView guize;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView keyTextView;
    @NonNull
    public final LinearLayout layout1;
    /**
     * Typed as a LinearLayout; the subclass gives it a background and never sets text on it.
     */
    @NonNull
    public final LinearLayout leijiTextView;
    @NonNull
    public final NestedScrollView nestScrollView;
    @NonNull
    public final ImageView qrCodeImagView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    /**
     * Typed as a LinearLayout; the subclass stores it but never writes to it.
     */
    @NonNull
    public final LinearLayout submitTextView;
    /**
     * Holds the last value passed to setData; null until then.
     */
    @Bindable
    protected ShareActivityActivityData mData;

    /**
     * localFieldCount sizes the parent's table of observed objects. The fourteen views are stored
     * in parameter order, so a subclass must pass them in exactly this order.
     */
    protected ActivityShareBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView backImageView
            , LinearLayout contentLayout
            , TextView desc2
            , TextView duihuanTextView
            , FakeBoldTextView guize
            , ImageView imageView
            , TextView keyTextView
            , LinearLayout layout1
            , LinearLayout leijiTextView
            , NestedScrollView nestScrollView
            , ImageView qrCodeImagView
            , RecyclerView recyclerView
            , SmartRefreshLayout refreshLayout
            , LinearLayout submitTextView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backImageView = backImageView;
        this.contentLayout = contentLayout;
        this.desc2 = desc2;
        this.duihuanTextView = duihuanTextView;
        this.guize = guize;
        this.imageView = imageView;
        this.keyTextView = keyTextView;
        this.layout1 = layout1;
        this.leijiTextView = leijiTextView;
        this.nestScrollView = nestScrollView;
        this.qrCodeImagView = qrCodeImagView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.submitTextView = submitTextView;
    }

    /**
     * Abstract; the shown implementation registers the object for change callbacks, sets a dirty
     * bit and requests a rebind.
     */
    public abstract void setData(@Nullable ShareActivityActivityData data);

    @Nullable
    public ShareActivityActivityData getData() {
        // Returns the stored reference without running any binding, so the views may not yet show
        // it.
        return mData;
    }

    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // supplies layout parameters.
        return DataBindingUtil.<ActivityShareBinding>inflate(inflater, R.layout.activity_share, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Null parent and attachToRoot false: the caller is responsible for adding the returned
        // root view to a hierarchy.
        return DataBindingUtil.<ActivityShareBinding>inflate(inflater, R.layout.activity_share, null, false, bindingComponent);
    }

    public static ActivityShareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityShareBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on the view having been inflated from activity_share.
        return (ActivityShareBinding) bind(bindingComponent, view, R.layout.activity_share);
    }
}
