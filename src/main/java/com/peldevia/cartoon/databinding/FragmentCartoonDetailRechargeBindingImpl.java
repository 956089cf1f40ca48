/*
 * Binds one CartoonDetailData object to the recharge section of a cartoon detail screen: a VIP
 * hint row, two balance texts and the visibility of the recharge layout. setData or an observed
 * property change sets bits in mDirtyFlags, then requests a rebind. executeBindings later takes
 * and clears those bits under a lock, reads only the properties whose bits are set, and writes
 * only the matching views. Bit 0x1 (whole object) and bit 0x20 (full invalidation) are part of
 * every view's mask, so either one refreshes all four outputs.
 */
package com.peldevia.cartoon.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldevia.cartoon.R;
import com.peldevia.cartoon.data.CartoonDetailData;
import com.peldevia.cartoon.util.DataBindingUtil;

public class FragmentCartoonDetailRechargeBindingImpl extends FragmentCartoonDetailRechargeBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id go into fixed slots 5 to 10 of the 11-slot bindings array; slots 0 to 4
     * are the root and the bound views that mapBindings places itself.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.img1, 5);
        sViewsWithIds.put(R.id.goVipActivityTextView, 6);
        sViewsWithIds.put(R.id.oldPriceTextView, 7);
        sViewsWithIds.put(R.id.priceDescTextView, 8);
        sViewsWithIds.put(R.id.rechargeButton, 9);
        sViewsWithIds.put(R.id.readingCartoonImageView, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public FragmentCartoonDetailRechargeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array, one more than the highest slot used (10).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentCartoonDetailRechargeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding keeps, and it matches the single
        // slot 0 used by updateRegistration in setData.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        // The tag has done its job once mapBindings has placed the view in its slot, so it is
        // cleared on each bound view and on rechargeLayout.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.rechargeLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x20 and schedules a pass, so the first executeBindings writes all four views
        // even before any data is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, replacing pending bits with 0x20, which every view
                // mask in executeBindings includes.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the data variable. Any other id returns false so the caller knows the value was
        // not taken, and a value of another type fails on the cast.
        if (3 == variableId) {
            setData((com.peldevia.cartoon.data.CartoonDetailData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.peldevia.cartoon.data.CartoonDetailData data) {
        // Moves the change listener in slot 0 from the previous object to this one, so later
        // property changes reach onFieldChange with localFieldId 0.
        updateRegistration(0, data);
        this.mData = data;
        synchronized(this) {
            // Bit 0x1 is in every mask, so replacing the object, including with null, refreshes
            // every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.peldevia.cartoon.data.CartoonDetailData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.peldevia.cartoon.data.CartoonDetailData data, int fieldId) {
        // Field id 0 means the whole object changed. Ids 1, 28, 29 and 40 set the single bits
        // listed in the flag mapping below, and returning true asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Unrecognised field ids set no bit and return false, so no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being written sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.peldevia.cartoon.data.CartoonDetailData data = mData;
        java.lang.String leftMoneyText = null;
        java.lang.String leftTyjText = null;
        int dataLeftTyj = 0;
        java.lang.String leftMoney = null;
        boolean dataNeedBuy = false;
        boolean hasVipHintText = false;
        java.lang.String vipHintText = null;

        if ((dirtyFlags & 0x3fL) != 0) {

            // Each mask is one property bit plus 0x1 and 0x20. For example, a leftMoney change
            // sets 0x8: 0x8 & 0x29 is nonzero but 0x8 & 0x23 is zero, so only mboundView3 is
            // rewritten.
            if ((dirtyFlags & 0x23L) != 0) {

                if (data != null) {
                    // read data.need_buy
                    dataNeedBuy = data.isNeed_buy();
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {


                if (data != null) {
                    // read data.leftMoney
                    leftMoney = data.getLeftMoney();
                }


                    // read data.leftMoney金币
                    leftMoneyText = leftMoney + "金币";
            }
            if ((dirtyFlags & 0x31L) != 0) {


                    // With null data, dataLeftTyj stays 0, so the text becomes "0" followed by the
                    // suffix.
                    if (data != null) {
                        // read data.left_tyj
                        dataLeftTyj = data.getLeft_tyj();
                    }


                    // read data.left_tyj体验券
                    leftTyjText = (dataLeftTyj) + "体验券";
            }
            if ((dirtyFlags & 0x25L) != 0) {


                    if (data != null) {
                        // read data.vipHintText
                        vipHintText = data.getVipHintText();
                    }


                    // read !TextUtils.isEmpty(data.vipHintText)
                    hasVipHintText = !android.text.TextUtils.isEmpty(vipHintText);
            }
        }
        if ((dirtyFlags & 0x25L) != 0) {

            DataBindingUtil.setVisable(this.mboundView1, hasVipHintText);
            DataBindingUtil.setText(this.mboundView2, vipHintText);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            DataBindingUtil.setText(this.mboundView3, leftMoneyText);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            DataBindingUtil.setText(this.mboundView4, leftTyjText);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            DataBindingUtil.setVisable(this.rechargeLayout, dataNeedBuy);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data._all
        flag 1 (0x2L): data.need_buy
        flag 2 (0x4L): data.vipHintText
        flag 3 (0x8L): data.leftMoney
        flag 4 (0x10L): data.left_tyj
        flag 5 (0x20L): null
    flag mapping end*/
}
