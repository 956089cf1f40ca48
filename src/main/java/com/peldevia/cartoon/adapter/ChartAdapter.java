/*
 * Binds chat rows of five kinds. Each Bean's item type picks one of the five layouts registered in
 * the constructor, and convert fills in a time label, a text bubble or an image bubble. Image rows
 * keep their URL in a view tag and share this adapter as their click listener, so tapping any
 * image opens the image browser on that row's URL.
 */
package com.peldevia.cartoon.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.setting.ImageBrowerAcitivity;
import com.peldevia.cartoon.base.ChartData;

import java.util.List;

public class ChartAdapter extends BaseMultiItemQuickAdapter<ChartData.Bean, BaseViewHolder> implements View.OnClickListener {
    /**
     * Item type values returned by ChartData.Bean.getItemType(); the constructor pairs each one
     * with a layout.
     */
    public final static int ITEM_TIME=1;
    public final static int ITEM_SELF_TEXT=2;
    public final static int ITEM_SELF_IMAGE=3;
    public final static int ITEM_OTHER_MESSAGE=4;
    public final static int ITEM_OTHER_IMAGE=5;
    public ChartAdapter( List<ChartData.Bean> data) {
        super(data);
        addItemType(ITEM_TIME,R.layout.layout_chart_adapter_time);
        addItemType(ITEM_SELF_TEXT,R.layout.layout_chart_adapter_self_message);
        addItemType(ITEM_SELF_IMAGE,R.layout.layout_chart_adapter_self_image);
        addItemType(ITEM_OTHER_MESSAGE,R.layout.layout_chart_adapter_other_message);
        addItemType(ITEM_OTHER_IMAGE,R.layout.layout_chart_adapter_other_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChartData.Bean item) {
        // Types with no case here bind nothing.
        switch (item.getItemType()){
            case ITEM_TIME:
                helper.setText(R.id.time,item.getDatetime());
                break;
            case ITEM_SELF_TEXT:
            case ITEM_OTHER_MESSAGE:
                helper.setText(R.id.content,item.getContent());
                break;
            case ITEM_SELF_IMAGE:
            case ITEM_OTHER_IMAGE:
                ImageView imageView= helper.getView(R.id.contentImageView);
                // The URL is stored on the view rather than captured in a lambda, so the single
                // shared listener in onClick can tell which image was tapped, even after the view
                // is recycled for another row.
                imageView.setTag(R.id.imageUrl,item.getContent());
                Glide.with(mContext)
                        .load(item.getContent())
                 .into(imageView);
                imageView.setOnClickListener(this);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The cast requires the adapter's context to be an Activity, and the URL is the one
        // convert last tagged on the tapped view.
        ImageBrowerAcitivity.languch((Activity) mContext, (String) v.getTag(R.id.imageUrl));
    }
}
