/*
 * Binds an event banner: a cover image and two overlays that mark the event as ended.
 */
package com.peldevia.cartoon.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.data.HotEventData;

import java.util.List;

public class HotEventAdapter extends BaseQuickAdapter<HotEventData.EventBean, BaseViewHolder> {
    public HotEventAdapter(List<HotEventData.EventBean> data) {
        super(R.layout.adapter_layout_hot_event, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotEventData.EventBean item) {
        // Both overlays follow isIs_end. When it is false, setVisible makes them INVISIBLE rather
        // than GONE, so the row keeps its size.
        helper.setVisible(R.id.over,item.isIs_end());
        helper.setVisible(R.id.over2,item.isIs_end());
        ImageView imageView=helper.getView(R.id.background);
        // Loads getMyGlideUrlData() with the AppConfig.getRoundRequestOptions_8_5() options.
        Glide.with(helper.itemView.getContext())
                .load(item.getMyGlideUrlData())
                .apply(AppConfig.getRoundRequestOptions_8_5())
                .into(imageView);
    }
}
