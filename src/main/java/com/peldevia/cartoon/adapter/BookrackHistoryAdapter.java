/*
 * Binds a reading-history list that mixes two row kinds, date headers and book rows, on the
 * multi-item quick adapter. Each entry's getItemType picks both its layout and its branch in
 * convert, so an entry must be the matching TitleBean or ItemBean. Book rows carry a selection
 * icon that shows only in edit mode. Tapping the icon toggles the bean's selected flag in onClick
 * and redraws that row.
 */
package com.peldevia.cartoon.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.peldevia.cartoon.MyApplication;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.data.BookrackHistoryData;
import com.peldevia.cartoon.util.glide.GlideApp;
import com.peldevia.cartoon.util.glide.GlideRoundTransform;

import java.util.List;

public class BookrackHistoryAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements View.OnClickListener {
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_ITEM = 2;

    /**
     * Built once in the constructor and shared by every cover load, so a bind does not rebuild the
     * rounding transform and placeholder settings.
     */
    private RequestOptions mMyOptions;

    public BookrackHistoryAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_TITLE, R.layout.layout_bookrack_history_title);
        addItemType(TYPE_ITEM, R.layout.layout_bookrack_history_adapter);

        // getDimensionPixelOffset turns the dp7 dimension into whole pixels, truncating any
        // fraction, and that value goes to GlideRoundTransform.
        int dimen = MyApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.dp7);
        mMyOptions = new RequestOptions()
                .transform(new GlideRoundTransform(dimen))
                .placeholder(R.mipmap.icon_place_holder_3_4)
                .error(R.mipmap.icon_place_err_3_4);

    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        // Each cast relies on the entry's type code matching its class. An entry with any other
        // type code binds nothing here.
        switch (item.getItemType()) {
            case TYPE_TITLE:
                BookrackHistoryData.TitleBean titleBean = (BookrackHistoryData.TitleBean) item;
                holder.setText(R.id.time, titleBean.getTime());
                break;
            case TYPE_ITEM:
                BookrackHistoryData.ItemBean bean = (BookrackHistoryData.ItemBean) item;

                holder.setText(R.id.name, bean.getTitle());
                holder.setText(R.id.desc, "上次看到：" + bean.getCtitle());
                holder.setText(R.id.gengxin, "更新至:" + bean.getLast_title());
                ImageView imageView = holder.getView(R.id.image);
                GlideApp.with(holder.itemView.getContext())
                        .load(bean.getMyGlideUrlData())
                        .apply(mMyOptions)
                        .into(imageView);

                holder.addOnClickListener(R.id.xukanLayout);
                holder.addOnClickListener(R.id.selectImg);

                // setGone shows the icon while the bean is in edit mode and removes it from the
                // layout otherwise. The image set next reflects the selected flag either way.
                holder.setGone(R.id.selectImg, bean.isEdited());
                ImageView deleteImg = holder.getView(R.id.selectImg);
                deleteImg.setImageResource(bean.isSelected() ? R.mipmap.icon_shanchu_yixuanze : R.mipmap.icon_shanchu_weixuanze);
                // The bean is stored on the view's tag so that onClick can tell which row was
                // tapped.
                deleteImg.setTag(R.id.clickData, bean);
                deleteImg.setOnClickListener(this);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        BookrackHistoryData.ItemBean data = (BookrackHistoryData.ItemBean) view.getTag(R.id.clickData);
        // Taps outside edit mode are ignored. In edit mode an unselected bean becomes selected, or
        // the reverse. The row at the bean's index in the data list is then redrawn, and convert
        // swaps the icon.
        if (data.isEdited()) {
            data.setSelected(!data.isSelected());
            notifyItemChanged(mData.indexOf(data));
        }
    }
}
