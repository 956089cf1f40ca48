/*
 * Binds a book card: a bold title, a score, four badge views and a rounded cover image loaded with
 * Glide.
 */
package com.peldevia.cartoon.adapter;

import android.widget.ImageView;

import com.a26c.android.frame.widget.FakeBoldTextView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.data.CompleteBookData;

import java.util.List;

public class CompleteBookAdapter extends BaseQuickAdapter<CompleteBookData.Bean, BaseViewHolder> {
    public CompleteBookAdapter(List<CompleteBookData.Bean> data) {
        super(R.layout.adapter_layout_complete_book, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompleteBookData.Bean item) {
        FakeBoldTextView name = helper.getView(R.id.name);
        name.setBoldText(item.getTitle());
        helper.setText(R.id.point, item.getScore());
        // setGone shows each badge only when its flag is true and otherwise removes it from the
        // layout. A card with no flags therefore shows no badges and leaves no space for them.
        helper.setGone(R.id.tagnew, item.isTag_new());
        helper.setGone(R.id.tagrecommand, item.isTag_recommend());
        helper.setGone(R.id.tagcomplete, item.isTag_end());
        helper.setGone(R.id.tagvip, item.isTag_vip());
        ImageView imageView = helper.getView(R.id.background);

        // The context comes from the row view. The cover source is the item's getMyGlideUrlData()
        // value, drawn with the AppConfig.getRoundRequestOptions_3_4() options.
        Glide.with(helper.itemView.getContext())
                .load(item.getMyGlideUrlData())
                .apply(AppConfig.getRoundRequestOptions_3_4())
                .into(imageView);

    }
}
