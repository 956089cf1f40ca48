/*
 * Binds the bookcase list, which mixes date title rows with comic rows, for one page type fixed at
 * construction. The constructor maps each item type to its layout, and convert fills a row from
 * its bean, adding purchase or history extras according to that page type. Each comic row's
 * selection icon carries its bean as a view tag. A click on the icon flips the bean's selected
 * flag only while the bean is in edit mode, then redraws that one row so the icon image follows
 * the flag.
 */
package com.peldevia.cartoon.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.data.BookcaseData;

import java.util.List;

/**
 * ================================================
 * 书架的数据Adapter
 * ================================================
 */
public class BookcaseAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements View.OnClickListener {

    /**
     * 我的购买
     */
    public static final byte TYPE_MY_BUY = 0X1;
    /**
     * 兴趣收藏
     */
    public static final byte TYPE_LOVE = 0X2;
    /**
     * 历史记录
     */
    public static final byte TYPE_HISTORY = 0X3;
    /**
     * 搜索
     */
    public static final byte TYPE_SEARCH = 0X4;

    /**
     * Holds one of the byte page types passed to the constructor; convert draws extra views only
     * for TYPE_MY_BUY and TYPE_HISTORY, and any other value falls to the default branch.
     */
    private int type;
    /**
     * These are row view types returned by getItemType, separate from the byte page types above
     * even though the numbers 1 and 2 appear in both.
     */
    public final static int TYPE_TITLE = 0x1;
    public final static int TYPE_ITEM = 0x2;

    /**
     * Items whose getItemType is neither TYPE_TITLE nor TYPE_ITEM have no registered layout here.
     */
    public BookcaseAdapter(List<MultiItemEntity> data, byte type) {
        super(data);
        this.type = type;
        addItemType(TYPE_TITLE, R.layout.layout_bookcase_title);
        addItemType(TYPE_ITEM, R.layout.layout_bookcase_adapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case TYPE_TITLE:
                // The cast relies on every item reporting TYPE_TITLE being a
                // BookcaseData.TitleBean.
                BookcaseData.TitleBean titleBean = (BookcaseData.TitleBean) item;
                helper.setText(R.id.time, titleBean.getTime());
                break;
            case TYPE_ITEM:
                BookcaseData.Bean bean = (BookcaseData.Bean) item;
                switch (type) {
                    case TYPE_MY_BUY:
                        // For example, a purchased count of 12 gives the text 已购12话.
                        helper.setText(R.id.mybuy, String.format("已购%s话", bean.getBuyed_count()));
                        break;
                    case TYPE_HISTORY:
                        helper.setVisible(R.id.xukanLayout, true);
                        helper.addOnClickListener(R.id.xukanLayout);
                        break;
                    default:
                        break;
                }
                helper.setText(R.id.point, bean.getScore());
                helper.setText(R.id.name, bean.getTitle());
                helper.setText(R.id.author, "作者：" + bean.getAuthor());
                helper.setText(R.id.desc, "上次看到：" + bean.getCtitle());
                helper.setText(R.id.gengxin, "更新至：" + bean.getLast_title());
                //更新的选择器
                helper.setVisible(R.id.updateImg, bean.isUpdate());
                ImageView imageView = helper.getView(R.id.image);
                Glide.with(helper.itemView.getContext())
                        .load(bean.getMyGlideUrlData())
                        .apply(AppConfig.getRoundRequestOptions())
                        .into(imageView);

                helper.addOnClickListener(R.id.selectImg);
                // setGone shows the icon when isEdited is true and makes it GONE otherwise, so
                // selection icons appear only in edit mode.
                helper.setGone(R.id.selectImg, bean.isEdited());
                ImageView selectImg = helper.getView(R.id.selectImg);
                selectImg.setImageResource(bean.isSelected() ? R.mipmap.icon_shanchu_yixuanze : R.mipmap.icon_shanchu_weixuanze);
                // The tag is rewritten on every bind, so a recycled icon view always points at the
                // bean it currently shows, and onClick needs no adapter position.
                selectImg.setTag(R.id.clickData, bean);
                selectImg.setOnClickListener(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // A click outside edit mode changes nothing; otherwise the flag flips and the row found by
        // indexOf in mData is redrawn.
        BookcaseData.Bean clickBean = (BookcaseData.Bean) view.getTag(R.id.clickData);
        if (!clickBean.isEdited()) return;
        clickBean.setSelected(!clickBean.isSelected());
        notifyItemChanged(mData.indexOf(clickBean));
    }
}
