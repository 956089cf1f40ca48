/*
 * Concrete binding for a2_cartoon_type that turns the ViewBean's margin into margins on the two
 * spacer views flag1 and flag2. setData and change notifications from the ViewBean set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes the flags under the lock, clears
 * them, and applies the margins when any of the low three bits is set. A positive margin becomes
 * flag2's bottom margin and leaves flag1 at 0. A negative margin becomes flag1's top margin as its
 * absolute value and leaves flag2 at 0.
 */
package com.peldevia.cartoon.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a26c.android.frame.widget.BaseRecyclerView;
import com.a26c.android.frame.widget.FakeBoldTextView;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.fragment.A2_CartoonTypeFragment;
import com.peldevia.cartoon.util.DataBindingUtil;
import com.peldevia.cartoon.widget.custom.CustomRecommandScreenView;

public class A2CartoonTypeBindingImpl extends A2CartoonTypeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array filled by mapBindings. Slots 0 to 2 (the root,
     * flag1 and flag2) are not listed; they are filled from the views' binding tags, which the
     * constructor then clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 3);
        sViewsWithIds.put(R.id.titleClickLayout, 4);
        sViewsWithIds.put(R.id.titleTextView, 5);
        sViewsWithIds.put(R.id.arrow, 6);
        sViewsWithIds.put(R.id.searchImageView, 7);
        sViewsWithIds.put(R.id.baseRecyclerView, 8);
        sViewsWithIds.put(R.id.customScreenView, 9);
        sViewsWithIds.put(R.id.nodataTextView, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // variables
    private long mDirtyFlags = -1L;

    /**
     * 11 is the size of the bindings array, covering slots 0 through 10.
     */
    public A2CartoonTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 1 as localFieldCount because only the ViewBean is observed. Each slot is cast to the
     * type of its base-class field, so the slot numbers must stay in step with the map above.
     */
    private A2CartoonTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[6]
            , (BaseRecyclerView) bindings[8]
            , (CustomRecommandScreenView) bindings[9]
            , (View) bindings[1]
            , (View) bindings[2]
            , (TextView) bindings[10]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[4]
            , (ConstraintLayout) bindings[3]
            , (FakeBoldTextView) bindings[5]
            );
        this.flag1.setTag(null);
        this.flag2.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first bind applies the margins even before any data is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x7 mask tested in executeBindings, so a full invalidate
                // reapplies the margins even when mData is null.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True until executeBindings has taken and cleared every dirty bit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 3 is accepted and routed to setData; any other id returns false and leaves
     * the binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setData((A2_CartoonTypeFragment.ViewBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the new bean as observed field 0 before storing it, so its later property changes
     * reach onFieldChange. Bit 0x1 then makes the next pass apply the margins.
     */
    @Override
    public void setData(@Nullable A2_CartoonTypeFragment.ViewBean data) {
        updateRegistration(0, data);
        this.mData = data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((A2_CartoonTypeFragment.ViewBean) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 sets 0x1 and fieldId 22 sets 0x2; both lie inside the 0x7 mask, so either one
     * reapplies the margins. Any other id returns false and does not trigger a rebind.
     */
    private boolean onChangeData(A2_CartoonTypeFragment.ViewBean data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so bits set by another thread during this
        // pass are kept for the next one instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dataMargin = 0;
        int negatedDataMargin = 0;
        boolean dataMarginGtZero = false;
        int flag2MarginBottom = 0;
        boolean dataMarginLtZero = false;
        A2_CartoonTypeFragment.ViewBean data = mData;

        if ((dirtyFlags & 0x7L) != 0) {



                // A null ViewBean leaves dataMargin at 0, so both margins end up 0.
                if (data != null) {
                    // read data.margin
                    dataMargin = data.getMargin();
                }


                // read data.margin > 0
                dataMarginGtZero = (dataMargin) > (0);
                // read data.margin < 0
                dataMarginLtZero = (dataMargin) < (0);
            if((dirtyFlags & 0x7L) != 0) {
                if(dataMarginGtZero) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // Sets 0x10 for a negative margin and 0x8 otherwise; the two checks below use these
            // bits to choose flag1's top margin.
            if((dirtyFlags & 0x7L) != 0) {
                if(dataMarginLtZero) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read data.margin > 0 ? data.margin : 0
                flag2MarginBottom = ((dataMarginGtZero) ? (dataMargin) : (0));
                // read -data.margin
                negatedDataMargin = (-(dataMargin));
        }
        // Zero or positive margin: flag1 gets no top margin. For example, margin 12 gives flag1
        // top 0 and flag2 bottom 12.
        if ((dirtyFlags & 0x8L) != 0) {

            dataMargin = 0;
        }
        // Negative margin: flag1 gets the absolute value. For example, margin -12 gives flag1 top
        // 12 and flag2 bottom 0.
        if ((dirtyFlags & 0x10L) != 0) {

            dataMargin = negatedDataMargin;
        }
        // From here on, dataMargin holds flag1's top margin rather than the bean's raw value.
        if ((dirtyFlags & 0x7L) != 0) {

            DataBindingUtil.setMarginTop(this.flag1, dataMargin);
            DataBindingUtil.setMarginBottom(this.flag2, flag2MarginBottom);
        }
    }
}
