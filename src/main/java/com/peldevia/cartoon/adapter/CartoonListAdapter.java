/*
 * Binds cartoon list rows: title, score, author (a dash when empty), description, latest-chapter
 * line, tag badges and a rounded 3:4 cover. The latest-chapter text comes from last_title, falls
 * back to new_chapter_title, and is shortened by getCapterName. setShowScore toggles the score
 * block for rows bound afterwards.
 */
package com.peldevia.cartoon.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.a26c.android.frame.widget.FakeBoldTextView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.data.CartoonTypeListData;

import java.util.List;

public class CartoonListAdapter extends BaseQuickAdapter<CartoonTypeListData.Bean, BaseViewHolder> {


    private boolean showScore = true;

    public CartoonListAdapter(List<CartoonTypeListData.Bean> data) {
        super(R.layout.layout_cartoon_list_adapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartoonTypeListData.Bean item) {
        FakeBoldTextView name = helper.getView(R.id.name);
        name.setBoldText(item.getTitle());
        helper.setText(R.id.point, item.getScore());
        helper.setText(R.id.author, TextUtils.isEmpty(item.getAuthor()) ? "-" : item.getAuthor());
        helper.setText(R.id.desc, item.getDescription());
        String capter = "";
        if (!TextUtils.isEmpty(item.getLast_title())) {
            capter = item.getLast_title();
        } else if (!TextUtils.isEmpty(item.getNew_chapter_title())) {
            capter = item.getNew_chapter_title();
        }
        // When neither chapter title is present, the update line is made invisible but keeps its
        // space.
        if (TextUtils.isEmpty(capter)) {
            helper.setVisible(R.id.gengxin, false);
        } else {
            helper.setText(R.id.gengxin, "更新至" + getCapterName(capter));
            helper.setVisible(R.id.gengxin, true);
        }
        ImageView imageView = helper.getView(R.id.image);
        helper.setGone(R.id.pointLayout, showScore);
        helper.setGone(R.id.tagnew, item.isTag_new());
        helper.setGone(R.id.tagrecommand, item.isTag_recommend());
        helper.setGone(R.id.tagcomplete, item.isTag_end());
        // The VIP badge needs both the global VIP setting and the book's own VIP tag.
        helper.setGone(R.id.tagvip, AppConfig.isBaseInfoDataVip() && item.isTag_vip());

        Glide.with(helper.itemView.getContext())
                .load(item.getMyGlideUrlData())
                .apply(AppConfig.getRoundRequestOptions_3_4())
                .into(imageView);


    }

    public void setShowScore(boolean showScore) {
        this.showScore = showScore;
    }


    /**
     * Cuts the title just after the first chapter marker, checking 章, then 话, then 节; for example,
     * "第12章 重逢" becomes "第12章". A title with none of these markers is returned whole. convert only
     * calls this after the emptiness check, so it always gets a non-empty string.
     */
    public String getCapterName(String s) {
        if (s.contains("章")) {
            return s.substring(0, s.indexOf("章") + 1 > s.length() ? s.length() : s.indexOf("章") + 1);
        } else if (s.contains("话")) {
            return s.substring(0, s.indexOf("话") + 1 > s.length() ? s.length() : s.indexOf("话") + 1);
        } else if (s.contains("节")) {
            return s.substring(0, s.indexOf("节") + 1 > s.length() ? s.length() : s.indexOf("节") + 1);
        } else {
            return s;
        }
    }
}
