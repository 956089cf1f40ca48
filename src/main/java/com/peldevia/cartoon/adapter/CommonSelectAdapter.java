/*
 * Binds a list of checkboxes and applies their selection rules in onClick. A select-all entry
 * checks every item, single mode clears all but the tapped item, and multi mode changes only the
 * tapped item. After each tap the whole list is redrawn, and the optional listener receives the
 * tapped index and item.
 */
package com.peldevia.cartoon.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.data.CommonSelectData;

import java.util.List;

public class CommonSelectAdapter extends BaseQuickAdapter<CommonSelectData, BaseViewHolder> implements View.OnClickListener {
    /**
     * Single-choice mode is the default; setSingle(false) lets items be toggled independently.
     */
    private boolean isSingle=true;
    /**
     * Only read in single mode: when true, tapping the checked item cannot uncheck it.
     */
    private boolean atLeastOne=false;
    private OnSelectedListener onSelectedListener;

    public CommonSelectAdapter(int layoutResId, @Nullable List<CommonSelectData> data) {
        super(layoutResId, data);
    }

    public CommonSelectAdapter(@Nullable List<CommonSelectData> data) {
        super(R.layout.adapter_common_select_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonSelectData item) {
        CheckBox text=helper.getView(R.id.text);
        text.setChecked(item.isSelected());
        text.setText(item.getName());
        // The bound position is kept on the view so the shared click handler knows which item was
        // tapped.
        text.setTag(helper.getAdapterPosition());
        text.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        CheckBox checkBox= (CheckBox) v;
        int position= (int) v.getTag();
        // CompoundButton toggles itself before calling the click listener, so this is already the
        // new state.
        boolean selected=checkBox.isChecked();
        mData.get(position).setSelected(selected);
        if(mData.get(position).isSelectAll()){
            for (int i = 0; i < mData.size(); i++) {
                mData.get(i).setSelected(true);
            }
        }else if(isSingle){
            for (int i = 0; i < mData.size(); i++) {
                if(i!=position){
                    mData.get(i).setSelected(false);
                }else {
                    // Forces the tapped item back on. For example, tapping the checked item 2
                    // first reads false and is then set to true again.
                    if(atLeastOne){
                        mData.get(i).setSelected(true);
                    }
                }
            }
        }
       // A full refresh is used because any number of rows may have changed.
       notifyDataSetChanged();
        if(onSelectedListener!=null){
            onSelectedListener.itemClick(position,mData.get(position));
        }
    }

    public void setSingle(boolean single) {
        isSingle = single;
    }

    public void setAtLeastOne(boolean atLeastOne) {
        this.atLeastOne = atLeastOne;
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    public interface OnSelectedListener{
        void itemClick(int index, CommonSelectData selectData);
    }
}
