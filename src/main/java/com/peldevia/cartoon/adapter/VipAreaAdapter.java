/*
 * Fills each VIP-area recommendation book into a row of R.layout.layout_vip_area_adapter; convert
 * runs per bound row, setting score, author, bolded title and a rounded cover.
 */
package com.peldevia.cartoon.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.a26c.android.frame.widget.FakeBoldTextView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.data.CartoonRecommandListData;

import java.util.List;

public class VipAreaAdapter extends BaseQuickAdapter<CartoonRecommandListData.RecommendBean.BooksBean, BaseViewHolder> {
    public VipAreaAdapter(@Nullable List<CartoonRecommandListData.RecommendBean.BooksBean> data) {
        super(R.layout.layout_vip_area_adapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartoonRecommandListData.RecommendBean.BooksBean item) {
        helper.setText(R.id.point, item.getScore());

        // TextUtils.isEmpty treats null and "" alike, so either shows the fixed anonymous-author
        // label instead of a blank field.
        helper.setText(R.id.author, TextUtils.isEmpty(item.getAuthor()) ? "匿名作者" : item.getAuthor());

        ((FakeBoldTextView) helper.getView(R.id.name)).setBoldText(item.getTitle());

        ImageView imageView = helper.getView(R.id.image);
        // Uses the same 3:4 rounded options as other cover rows; Glide replaces any pending load
        // left on a recycled row's view.
        Glide.with(helper.itemView.getContext()).load(item.getMyGlideUrlData()).apply(AppConfig.getRoundRequestOptions_3_4()).into(imageView);
    }
}
