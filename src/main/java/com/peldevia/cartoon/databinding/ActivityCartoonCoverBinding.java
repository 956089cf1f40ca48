/*
 * Declares typed references to the views of layout activity_cartoon_cover and two bindable
 * variables, a Boolean needShowShare and a CartoonInfoData. A concrete subclass implements the
 * setters for both. The static inflate and bind methods return a binding built by the data binding
 * runtime for that layout id. The overloads without a DataBindingComponent fall back to the
 * default component.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.a26c.android.frame.widget.FakeBoldTextView;
import com.a26c.android.frame.widget.ListenerNestedScrollView;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.data.CartoonInfoData;
import com.willy.ratingbar.ScaleRatingBar;

/**
 * Each view field mirrors a view in the layout and is set once in the constructor. Renaming or
 * removing a view there changes or removes the matching field here.
 */
public abstract class ActivityCartoonCoverBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backImageView;
    @NonNull
    public final ImageView backgroundImageView;
    @NonNull
    public final BaseRecyclerView baseRecyclerView;
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final ConstraintLayout capterLayout;
    @NonNull
    public final ConstraintLayout detailLayout;
    @NonNull
    public final TextView goVipActivityTextView;
    @NonNull
    public final ImageView img1;
    @NonNull
    public final ImageView img2;
    @NonNull
    public final ListenerNestedScrollView nestScrollView;
    @NonNull
    public final ScaleRatingBar ratingBar;
    @NonNull
    public final TextView ratingTextView;
    @NonNull
    public final TextView scoreTextView;
    @NonNull
    public final ImageView shareImageView;
    @NonNull
    public final ImageView shoucangImageView;
    @NonNull
    public final LinearLayout shoucangLayout;
    @NonNull
    public final TextView shoucangTextView;
    @NonNull
    public final LinearLayout sortLayout;
    @NonNull
    public final TextView startReadTextView;
    @NonNull
    public final LinearLayout tabLayout;
    @NonNull
    public final TextView tagTextView;
    @NonNull
    public final FakeBoldTextView titleTextView;
    @NonNull
    public final ImageView tousuImageView;
    @NonNull
    public final TextView tv1;
    /**
     * A boxed Boolean, so it is null until a value is stored. Code that unboxes the result of
     * getNeedShowShare has to check for null first.
     */
    @Bindable
    protected Boolean mNeedShowShare;
    /**
     * Returned as-is by getData, so it is whatever the subclass last stored, possibly null.
     */
    @Bindable
    protected CartoonInfoData mData;

    /**
     * localFieldCount tells the base class how many observable objects the subclass tracks. The
     * view arguments come in alphabetical order, and each is assigned to the field of the same
     * name below.
     */
    protected ActivityCartoonCoverBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView backImageView
        , ImageView backgroundImageView
        , BaseRecyclerView baseRecyclerView
        , RelativeLayout bottomLayout
        , ConstraintLayout capterLayout
        , ConstraintLayout detailLayout
        , TextView goVipActivityTextView
        , ImageView img1
        , ImageView img2
        , ListenerNestedScrollView nestScrollView
        , ScaleRatingBar ratingBar
        , TextView ratingTextView
        , TextView scoreTextView
        , ImageView shareImageView
        , ImageView shoucangImageView
        , LinearLayout shoucangLayout
        , TextView shoucangTextView
        , LinearLayout sortLayout
        , TextView startReadTextView
        , LinearLayout tabLayout
        , TextView tagTextView
        , FakeBoldTextView titleTextView
        , ImageView tousuImageView
        , TextView tv1
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backImageView = backImageView;
        this.backgroundImageView = backgroundImageView;
        this.baseRecyclerView = baseRecyclerView;
        this.bottomLayout = bottomLayout;
        this.capterLayout = capterLayout;
        this.detailLayout = detailLayout;
        this.goVipActivityTextView = goVipActivityTextView;
        this.img1 = img1;
        this.img2 = img2;
        this.nestScrollView = nestScrollView;
        this.ratingBar = ratingBar;
        this.ratingTextView = ratingTextView;
        this.scoreTextView = scoreTextView;
        this.shareImageView = shareImageView;
        this.shoucangImageView = shoucangImageView;
        this.shoucangLayout = shoucangLayout;
        this.shoucangTextView = shoucangTextView;
        this.sortLayout = sortLayout;
        this.startReadTextView = startReadTextView;
        this.tabLayout = tabLayout;
        this.tagTextView = tagTextView;
        this.titleTextView = titleTextView;
        this.tousuImageView = tousuImageView;
        this.tv1 = tv1;
    }

    public abstract void setNeedShowShare(@Nullable Boolean needShowShare);

    @Nullable
    public Boolean getNeedShowShare() {
        return mNeedShowShare;
    }

    public abstract void setData(@Nullable CartoonInfoData data);

    @Nullable
    public CartoonInfoData getData() {
        return mData;
    }

    /**
     * Inflates activity_cartoon_cover under root using the default component; the runtime picks
     * the concrete binding class for that layout.
     */
    @NonNull
    public static ActivityCartoonCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is true the inflated view is added to root; otherwise root only supplies
     * layout parameters.
     */
    @NonNull
    public static ActivityCartoonCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityCartoonCoverBinding>inflate(inflater, R.layout.activity_cartoon_cover, root, attachToRoot, bindingComponent);
    }

    /**
     * Shorthand for inflating with no parent, using the default component.
     */
    @NonNull
    public static ActivityCartoonCoverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With no parent, the returned root view has no layout params from a container until it is
     * added somewhere.
     */
    @NonNull
    public static ActivityCartoonCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityCartoonCoverBinding>inflate(inflater, R.layout.activity_cartoon_cover, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityCartoonCoverBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The layout id tells the runtime which binding to build, so the view should come from
     * activity_cartoon_cover for the cast to hold.
     */
    @NonNull
    public static ActivityCartoonCoverBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCartoonCoverBinding)bind(bindingComponent, view, R.layout.activity_cartoon_cover);
    }
}
