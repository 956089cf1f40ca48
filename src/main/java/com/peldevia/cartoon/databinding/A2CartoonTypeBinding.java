/*
 * Declares typed references to the views of layout a2_cartoon_type and one bindable ViewBean
 * variable, and leaves setData to the concrete subclass. The static inflate methods build the
 * layout through the data binding runtime, which creates the concrete binding for that layout id.
 * bind wraps a view that is already inflated. Every overload without a DataBindingComponent passes
 * the default component, so a caller only has to choose the parent and whether to attach to it.
 */
package com.peldevia.cartoon.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.a26c.android.frame.widget.FakeBoldTextView;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.fragment.A2_CartoonTypeFragment;
import com.peldevia.cartoon.widget.custom.CustomRecommandScreenView;

/**
 * The view fields are final and are set once in the constructor from the views found in the
 * layout. Renaming or removing a view there changes or removes the matching field here.
 */
public abstract class A2CartoonTypeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView arrow;
    @NonNull
    public final BaseRecyclerView baseRecyclerView;
    @NonNull
    public final CustomRecommandScreenView customScreenView;
    @NonNull
    public final View flag1;
    @NonNull
    public final View flag2;
    @NonNull
    public final TextView nodataTextView;
    @NonNull
    public final ImageView searchImageView;
    @NonNull
    public final LinearLayout titleClickLayout;
    @NonNull
    public final ConstraintLayout titleLayout;
    @NonNull
    public final FakeBoldTextView titleTextView;
    /**
     * Read by getData but written only by the subclass setData, which also sets a dirty bit and
     * requests a rebind.
     */
    @Bindable
    protected A2_CartoonTypeFragment.ViewBean mData;

    /**
     * localFieldCount is the number of observable objects the binding tracks; the subclass passes
     * 1, for the ViewBean.
     */
    protected A2CartoonTypeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView arrow
        , BaseRecyclerView baseRecyclerView
        , CustomRecommandScreenView customScreenView
        , View flag1
        , View flag2
        , TextView nodataTextView
        , ImageView searchImageView
        , LinearLayout titleClickLayout
        , ConstraintLayout titleLayout
        , FakeBoldTextView titleTextView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.arrow = arrow;
        this.baseRecyclerView = baseRecyclerView;
        this.customScreenView = customScreenView;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.nodataTextView = nodataTextView;
        this.searchImageView = searchImageView;
        this.titleClickLayout = titleClickLayout;
        this.titleLayout = titleLayout;
        this.titleTextView = titleTextView;
    }

    /**
     * The implementation stores the bean in mData, registers it for change notifications and
     * schedules a rebind. Passing null is allowed and resets both margins to 0.
     */
    public abstract void setData(@Nullable A2_CartoonTypeFragment.ViewBean data);

    @Nullable
    public A2_CartoonTypeFragment.ViewBean getData() {
        return mData;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the inflated view is not
     * added to it.
     */
    @NonNull
    public static A2CartoonTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static A2CartoonTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<A2CartoonTypeBinding>inflate(inflater, R.layout.a2_cartoon_type, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static A2CartoonTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the root view gets no layout params from a container until it is
     * added somewhere.
     */
    @NonNull
    public static A2CartoonTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<A2CartoonTypeBinding>inflate(inflater, R.layout.a2_cartoon_type, null, false, bindingComponent);
    }

    @NonNull
    public static A2CartoonTypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The layout id tells the data binding runtime which binding to build, so the view should come
     * from a2_cartoon_type for the cast to hold.
     */
    @NonNull
    public static A2CartoonTypeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (A2CartoonTypeBinding)bind(bindingComponent, view, R.layout.a2_cartoon_type);
    }
}
