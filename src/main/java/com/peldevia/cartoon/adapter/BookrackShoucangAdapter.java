/*
 * Binds bookshelf favourites with one row kind: title, last-read and latest-chapter lines, a
 * rounded cover, and a selection icon for edit mode. The cover options are built once and reused.
 * Unlike the history list, convert only reads the selected flag, and nothing in this adapter
 * changes it.
 */
package com.peldevia.cartoon.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevia.cartoon.MyApplication;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.data.BookcaseData;
import com.peldevia.cartoon.util.glide.GlideRoundTransform;

import java.util.List;

public class BookrackShoucangAdapter extends BaseQuickAdapter<BookcaseData.Bean, BaseViewHolder> {

    private RequestOptions mMyOptions;

    public BookrackShoucangAdapter(List<BookcaseData.Bean> data) {
        super(R.layout.layout_bookrack_shoucang_adapter, data);
        int dimen = MyApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.dp7);
        // The error image is the same 3:4 placeholder, so a failed cover looks the same as one
        // that is still loading.
        mMyOptions = new RequestOptions()
                .transform(new GlideRoundTransform(dimen))
                .placeholder(R.mipmap.icon_place_holder_3_4)
                .error(R.mipmap.icon_place_holder_3_4);
    }

    @Override
    protected void convert(BaseViewHolder holder, BookcaseData.Bean bean) {

        holder.setText(R.id.name, bean.getTitle());
        // An empty last-read or latest title leaves its line blank rather than showing a bare
        // prefix. Otherwise the prefix is joined to the title, so a ctitle of "Ch 3" gives
        // "上次看到：Ch 3".
        holder.setText(R.id.desc, bean.getCtitle().equals("") ? "" : "上次看到：" + bean.getCtitle());
        holder.setText(R.id.gengxin, bean.getLast_title().equals("") ? "" : "更新至:" + bean.getLast_title());
        ImageView imageView = holder.getView(R.id.image);
        ImageView deleteImg = holder.getView(R.id.selectImg);
        Glide.with(holder.itemView.getContext())
                .load(bean.getMyGlideUrlData())
                .apply(mMyOptions)
                .into(imageView);

        // Taps on xukanLayout are passed to the item-child click listener set on the adapter.
        holder.addOnClickListener(R.id.xukanLayout);

        holder.setGone(R.id.selectImg, bean.isEdited());

        // The selection icon goes through Glide without the cover's rounded options and
        // placeholder.
        Glide.with(holder.itemView.getContext())
                .load(bean.isSelected() ? R.mipmap.icon_shanchu_yixuanze : R.mipmap.icon_shanchu_weixuanze)
                .into(deleteImg);
    }
}
