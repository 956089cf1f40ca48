/*
 * Shows a menu of type names as single-choice tabs. Tapping an unselected entry clears the
 * selected flag on every item and marks the tapped one. It then redraws the whole list and
 * notifies the registered listener. Tapping the current selection does nothing.
 */
package com.peldevia.cartoon.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.data.CartoonTypeMenuAdapterData;

import java.util.List;

public class CartoonTypeMenuAdapter extends BaseQuickAdapter<CartoonTypeMenuAdapterData, BaseViewHolder> implements View.OnClickListener {

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(CartoonTypeMenuAdapterData item);
    }


    public CartoonTypeMenuAdapter(List<CartoonTypeMenuAdapterData> data) {
        super(R.layout.layout_cartoon_type_menu_adapter, data);
    }

    /**
     * Allows a different layout, which must contain a tv view; the divider is optional.
     */
    public CartoonTypeMenuAdapter(int layoutResId,List<CartoonTypeMenuAdapterData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartoonTypeMenuAdapterData item) {
        TextView tv = helper.getView(R.id.tv);
        tv.setText(item.getName());
        // getView returns null when the layout has no divider, so this check avoids touching a
        // missing view.
        if (helper.getView(R.id.divider) != null) {
            helper.setVisible(R.id.divider,item.isSelected());
        }
        if (item.isSelected()) {
            tv.setTextColor(0xFFF63F3F);
        } else {
            tv.setTextColor(0xFF666666);
        }
        tv.setTag(R.id.clickData, item);
        tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        CartoonTypeMenuAdapterData item = (CartoonTypeMenuAdapterData) v.getTag(R.id.clickData);
        if (item.isSelected()) return;
        for (CartoonTypeMenuAdapterData d : mData) {
            d.setSelected(false);
        }
        item.setSelected(true);
        // The whole list is redrawn because the previously selected row may be anywhere in it.
        notifyDataSetChanged();
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(item);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
