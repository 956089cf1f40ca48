/*
 * Binds reading-history rows: cover, title, author, last-read chapter, latest chapter, an update
 * badge and a selection box for edit mode. The selection box is tied to its row's item through a
 * view tag. onClick flips that item's selection only while the item is in edit mode, then redraws
 * just that row. Taps on the read view go to the item-child click listener.
 */
package com.peldevia.cartoon.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.data.BookcaseData;

import java.util.List;

public class HistoryReadAdapter extends BaseQuickAdapter<BookcaseData.Bean, BaseViewHolder> implements View.OnClickListener {
    public HistoryReadAdapter(List<BookcaseData.Bean> data) {
        super(R.layout.layout_adapter_history_read, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookcaseData.Bean item) {
        ImageView imageView = helper.getView(R.id.image);
        Glide.with(helper.itemView.getContext())
                .load(item.getMyGlideUrlData())
                .apply(AppConfig.getRoundRequestOptions_3_4())
                .into(imageView);
        helper.setText(R.id.name, item.getTitle());
        helper.setText(R.id.author, String.format("作者：%s", item.getAuthor()));
        helper.setText(R.id.desc,String.format("上次看到：%s",item.getCtitle()));
        helper.setText(R.id.gengxin, String.format("更新至%s", item.getLast_title()));
        helper.addOnClickListener(R.id.select);
        // The box is removed from the layout unless the item is in edit mode.
        helper.setGone(R.id.select,item.isEdited());
        helper.setGone(R.id.update,item.isUpdate());
        ImageView select=helper.getView(R.id.select);
        select.setImageResource(item.isSelected()?R.mipmap.btn_shujia_bianji_selected:R.mipmap.icon_shanchu_weixuanze);
        // The tag holds the item rather than a position, so onClick finds the row with indexOf
        // even after the list shifts.
        select.setTag(R.id.clickData,item);
        select.setOnClickListener(this);
        helper.addOnClickListener(R.id.read);
    }

    @Override
    public void onClick(View v) {
        BookcaseData.Bean bean= (BookcaseData.Bean) v.getTag(R.id.clickData);
        // Taps outside edit mode change nothing.
        if(bean.isEdited()){
            bean.setSelected(!bean.isSelected());
            notifyItemChanged(mData.indexOf(bean));
        }
    }
}
