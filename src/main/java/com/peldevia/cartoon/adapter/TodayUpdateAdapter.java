/*
 * Binds each today-update book to a row of R.layout.layout_today_update_adapter; BaseQuickAdapter
 * calls convert for every bound row to fill its title, latest-chapter label and cover.
 */
package com.peldevia.cartoon.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.data.TodayUpdateAdapterData;

import java.util.List;

public class TodayUpdateAdapter extends BaseQuickAdapter<TodayUpdateAdapterData.BooksBean, BaseViewHolder> {


    public TodayUpdateAdapter(List<TodayUpdateAdapterData.BooksBean> data) {
        super(R.layout.layout_today_update_adapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TodayUpdateAdapterData.BooksBean item) {
        helper.setText(R.id.title, item.getTitle());
        // The label is the fixed "更新至" prefix followed directly by the book's last chapter title.
        helper.setText(R.id.genxin,"更新至" + item.getLast_ctitle());
        ImageView imageView = helper.getView(R.id.logo);
        // Glide loads the cover into the row's view with the shared 3:4 rounded options, replacing
        // any earlier load on a recycled row.
        Glide.with(helper.itemView.getContext()).load(item.getMyGlideUrlData()).apply(AppConfig.getRoundRequestOptions_3_4()).into(imageView);

    }
}
