/*
 * Binds one row of a category comic list: title, description, latest chapter and a cover with
 * rounded corners. The cover is loaded through GlideApp using options built once in the
 * constructor and shared by every row.
 */
package com.peldevia.cartoon.adapter;

import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevia.cartoon.MyApplication;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.data.CartoonTypeListData;
import com.peldevia.cartoon.util.glide.GlideApp;
import com.peldevia.cartoon.util.glide.GlideRoundTransform;

import java.util.List;

public class CartoonTypeListAdapter extends BaseQuickAdapter<CartoonTypeListData.Bean, BaseViewHolder> {
    private RequestOptions mMyOptions;

    public CartoonTypeListAdapter(List<CartoonTypeListData.Bean> data) {
        super(R.layout.layout_cartoon_search_adapter, data);

        // The cover rounding uses the smaller dp4 dimension in whole pixels, the same as the
        // ranking list.
        int dimen = MyApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.dp4);
        mMyOptions = new RequestOptions()
                .transform(new GlideRoundTransform(dimen))
                .placeholder(R.mipmap.icon_place_holder_3_4)
                .error(R.mipmap.icon_place_holder_3_4);
    }

    @Override
    protected void convert(BaseViewHolder holder, CartoonTypeListData.Bean item) {
        holder.setText(R.id.name, item.getTitle());
        holder.setText(R.id.desc, item.getDescription());
        // The latest title is appended without an empty check, so an empty title shows the prefix
        // on its own.
        holder.setText(R.id.gengxin, "更新至：" + item.getLast_title());
        ImageView imageView = holder.getView(R.id.image);
        // The placeholder shows while the cover loads and also if the load fails.
        GlideApp.with(holder.itemView.getContext())
                .load(item.getMyGlideUrlData())
                .apply(mMyOptions)
                .into(imageView);
    }
}
