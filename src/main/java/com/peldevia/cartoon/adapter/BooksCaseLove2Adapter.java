/*
 * Shows bookcase entries as a cover, a title and a purchase or progress line, and handles
 * selection while editing. convert reads each bean's edit, select and update flags to show or
 * remove the overlays. It also tags the select icon with the bean, so onClick can flip that bean's
 * selection and redraw only its row. setBuy picks which description format the bound rows use.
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

public class BooksCaseLove2Adapter extends BaseQuickAdapter<BookcaseData.Bean, BaseViewHolder> implements View.OnClickListener {

    /**
     * True selects the purchase-count text and false the reading-progress text. Rows already on
     * screen keep their old text until they are bound again.
     */
    private boolean isBuy = true;

    public BooksCaseLove2Adapter(List<BookcaseData.Bean> data) {
        super(R.layout.layout_adapter_books_case_love2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookcaseData.Bean item) {
        helper.setText(R.id.name, item.getTitle());
        if (isBuy) {
            helper.setText(R.id.desc, String.format("已购%s话", item.getBuyed_count()));
            helper.setTextColor(R.id.desc, 0xfff63f3f);
        } else {
            // An index of -1 shows the unread label; otherwise, for example, index 3 of 20 total
            // reads 3/20.
            helper.setText(R.id.desc, String.format("%s/%s话", item.getIndex() == -1 ? "未看" : item.getIndex(), item.getTotal_count()));
            helper.setTextColor(R.id.desc, 0xff999999);

        }
        ImageView imageView = helper.getView(R.id.image);
        Glide.with(helper.itemView.getContext())
                .load(item.getMyGlideUrlData())
                .apply(AppConfig.getRoundRequestOptions_3_4())
                .into(imageView);
        helper.addOnClickListener(R.id.select);
        helper.setGone(R.id.select, item.isEdited());
        helper.setGone(R.id.overView, item.isEdited());
        helper.setGone(R.id.update, item.isUpdate());
        imageView = helper.getView(R.id.select);
        imageView.setImageResource(item.isSelected() ? R.mipmap.btn_shujia_bianji_selected : R.mipmap.btn_shujia_bianji_normal);
        imageView.setTag(R.id.clickData, item);
        imageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        BookcaseData.Bean bean = (BookcaseData.Bean) v.getTag(R.id.clickData);
        // Taps made outside edit mode are ignored, so selection can only change while the row is
        // editable.
        if (bean.isEdited()) {
            bean.setSelected(!bean.isSelected());
            notifyItemChanged(mData.indexOf(bean));
        }

    }

    public void setBuy(boolean buy) {
        isBuy = buy;
    }
}
