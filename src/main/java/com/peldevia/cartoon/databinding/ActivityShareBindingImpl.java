/*
 * Concrete binding for the share layout that keeps the share-key label, the share-count text and
 * several visibility states in step with a ShareActivityActivityData. setData registers the object
 * in observable slot 0, so property changes return through onFieldChange and onChangeData, and
 * each of them sets one dirty bit. executeBindings reads and clears the bits under the object's
 * lock, then writes only the views whose bits were set. These writes go through the app's
 * com.peldevia.cartoon.util.DataBindingUtil, not the platform class of the same name that the
 * parent uses.
 */
package com.peldevia.cartoon.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a26c.android.frame.widget.FakeBoldTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.ShareActivityActivityData;
import com.peldevia.cartoon.util.DataBindingUtil;

public class ActivityShareBindingImpl extends ActivityShareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 7 to 16 are found by view id; slots 0 to 6 have no entry here and are filled from
        // the layout itself, with slot 0 being the root refresh layout.
        sViewsWithIds.put(R.id.nestScrollView, 7);
        sViewsWithIds.put(R.id.imageView, 8);
        sViewsWithIds.put(R.id.backImageView, 9);
        sViewsWithIds.put(R.id.contentLayout, 10);
        sViewsWithIds.put(R.id.qrCodeImagView, 11);
        sViewsWithIds.put(R.id.submitTextView, 12);
        sViewsWithIds.put(R.id.guize, 13);
        sViewsWithIds.put(R.id.duihuanTextView, 14);
        sViewsWithIds.put(R.id.desc2, 15);
        sViewsWithIds.put(R.id.layout1, 16);
    }

    @NonNull
    private final FakeBoldTextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView5;

    public ActivityShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots, indexes 0 through 16, which matches the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ActivityShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives exactly one observable slot, the one setData registers at
        // index 0. Each cast must match the view in its slot: keyTextView is slot 4, leijiTextView
        // 1, recyclerView 6 and refreshLayout 0.
        super(bindingComponent, root, 1
                , (ImageView) bindings[9]
                , (LinearLayout) bindings[10]
                , (TextView) bindings[15]
                , (TextView) bindings[14]
                , (FakeBoldTextView) bindings[13]
                , (ImageView) bindings[8]
                , (TextView) bindings[4]
                , (LinearLayout) bindings[16]
                , (LinearLayout) bindings[1]
                , (NestedScrollView) bindings[7]
                , (ImageView) bindings[11]
                , (RecyclerView) bindings[6]
                , (SmartRefreshLayout) bindings[0]
                , (LinearLayout) bindings[12]
        );
        // The views in slots 1 to 6 and the root have their tags cleared. mboundView2, 3 and 5 are
        // kept privately because only this class writes to them.
        this.keyTextView.setTag(null);
        this.leijiTextView.setTag(null);
        this.mboundView2 = (FakeBoldTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the static-background bit, yet the count and key blocks in executeBindings
            // still run because their masks, 0xb and 0xd, include 0x8.
            mDirtyFlags = 0x8L;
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
            setData((ShareActivityActivityData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable ShareActivityActivityData data) {
        // Registers the new object in slot 0 so its property notifications reach onFieldChange.
        // The field is stored before the dirty bit is set, so executeBindings reads the new value.
        updateRegistration(0, data);
        this.mData = data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 3 is the data variable id, the same one setVariable checks.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot; any other id returns false, so no rebind is
        // requested.
        switch (localFieldId) {
            case 0:
                return onChangeData((ShareActivityActivityData) object, fieldId);
        }
        return false;
    }

    /**
     * Returns true only for the three known field ids, each mapped to its own bit; any other id
     * leaves the flags unchanged.
     */
    private boolean onChangeData(ShareActivityActivityData data, int fieldId) {
        // 0: whole object, 33: share_count, 5: share_key
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 33) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 5) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock means a change that arrives during the view
            // writes sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShareActivityActivityData data = mData;
        String dataShareKey = null;
        String dataShareCount = null;
        boolean dataShareCountZero = false;
        boolean dataShareCountPositive = false;

        // 0xf covers all four bits, so the whole computation is skipped when no bit is set.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xb is bits 0, 1 and 3, so a whole-object change, a share_count change or a full
            // invalidate recomputes the count. For example, setData leaves 0x1, and 0x1 & 0xb is
            // 1, so the count is read; a share_count change leaves 0x2, and 0x2 & 0xd is 0, so the
            // key label is left alone.
            if ((dirtyFlags & 0xbL) != 0) {
                // With null data the count stays 0, giving the text "0", zero true and positive
                // false.
                int dataShareCountInt = 0;
                if (data != null) {
                    dataShareCountInt = data.getShare_count();
                }
                dataShareCount = "" + dataShareCountInt;
                dataShareCountZero = dataShareCountInt == 0;
                dataShareCountPositive = dataShareCountInt > 0;
            }
            // 0xd is bits 0, 2 and 3: a whole-object change, a share_key change or a full
            // invalidate.
            if ((dirtyFlags & 0xdL) != 0) {
                if (data != null) {
                    dataShareKey = data.getShare_key();
                }
                // Java string concatenation turns a null key into the text "null", so with no data
                // the label ends in "null" after the prefix.
                dataShareKey = ("我的邀请码: " + dataShareKey);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            DataBindingUtil.setText(this.keyTextView, dataShareKey);
        }
        // Runs only after invalidateAll; setData and field changes never reapply these
        // backgrounds. The constant arguments are passed through unchanged.
        if ((dirtyFlags & 0x8L) != 0) {
            DataBindingUtil.setViewBackground(this.keyTextView, -75706, 100);
            DataBindingUtil.setViewBackground(this.leijiTextView, -68463, 100);
            DataBindingUtil.setViewBackground(this.recyclerView, -5547, 10);
        }
        // Uses the same mask as the count computation above, so these writes always get freshly
        // computed values and never the initial false or null defaults.
        if ((dirtyFlags & 0xbL) != 0) {
            // mboundView2 and recyclerView take the positive flag, while mboundView3 and
            // mboundView5 take the zero flag, so the two groups switch together when the count
            // crosses zero. A negative count makes both flags false.
            DataBindingUtil.setGone(this.mboundView2, dataShareCountPositive);
            DataBindingUtil.setText(this.mboundView2, dataShareCount);
            DataBindingUtil.setGone(this.mboundView3, dataShareCountZero);
            DataBindingUtil.setGone(this.mboundView5, dataShareCountZero);
            DataBindingUtil.setGone(this.recyclerView, dataShareCountPositive);
        }
    }

    // bit 0: data, bit 1: data.share_count, bit 2: data.share_key, bit 3: static backgrounds
    private long mDirtyFlags = 0xffffffffffffffffL;
}
