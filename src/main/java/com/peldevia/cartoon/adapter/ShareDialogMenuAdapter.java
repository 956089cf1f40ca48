/*
 * Fills each share-menu cell with the item's icon resource and name. The list is annotated as
 * nullable, and the rows get no click handling here.
 */
package com.peldevia.cartoon.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.data.ShareDialogData;

import java.util.List;

public class ShareDialogMenuAdapter extends BaseQuickAdapter<ShareDialogData, BaseViewHolder> {


    public ShareDialogMenuAdapter(@Nullable List<ShareDialogData> data) {
        super(R.layout.layout_share_dialog_menu_adapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareDialogData item) {
        helper.setImageResource(R.id.iconImageView,item.getResId());
        helper.setText(R.id.textView,item.getName());
    }
}
