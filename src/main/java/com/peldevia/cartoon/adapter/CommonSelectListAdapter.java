/*
 * Binds a name and one of two icons per item, with the icon chosen by the item's selected flag.
 * Nothing here changes that flag, so the caller updates it and notifies the adapter to switch the
 * icon.
 */
package com.peldevia.cartoon.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.data.CommonSelectListData;

import java.util.List;

public class CommonSelectListAdapter extends BaseQuickAdapter<CommonSelectListData, BaseViewHolder> {
    public CommonSelectListAdapter(List<CommonSelectListData> data) {
        super(R.layout.layout_select_type_default, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonSelectListData item) {
        helper.setText(R.id.name,item.getName());
        helper.setImageResource(R.id.img,
                item.isSelected()?R.mipmap.icon_shanchu_yixuanze:R.mipmap.icon_shanchu_weixuanze);
    }
}
