/*
 * Binds ranking rows from the same bean type as the category list. It adds a medal badge for the
 * top three rows and an update line that starts with how long ago the comic was updated. The
 * badge's visibility and its image both come from the holder's adapter position. So they follow
 * where the row sits in the list, not any field of the bean.
 */
package com.peldevia.cartoon.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevia.cartoon.MyApplication;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.data.CartoonTypeListData;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.util.glide.GlideApp;
import com.peldevia.cartoon.util.glide.GlideRoundTransform;

import java.util.List;

public class RankingListAdapter extends BaseQuickAdapter<CartoonTypeListData.Bean, BaseViewHolder> {

    private RequestOptions mMyOptions;

    public RankingListAdapter(List<CartoonTypeListData.Bean> data) {
        super(R.layout.layout_ranking_list_adapter, data);

        int dimen = MyApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.dp4);
        mMyOptions = new RequestOptions()
                .transform(new GlideRoundTransform(dimen))
                .placeholder(R.mipmap.icon_place_holder_3_4)
                .error(R.mipmap.icon_place_holder_3_4);

    }

    @Override
    protected void convert(BaseViewHolder holder, CartoonTypeListData.Bean item) {
        // Positions 0, 1 and 2 show the badge. From position 3 on, the badge is removed from the
        // layout, so the 0 that getImageRes returns for those rows is never visible.
        holder.setGone(R.id.paihang, holder.getAdapterPosition() < 3);
        holder.setImageResource(R.id.paihang, getImageRes(holder.getAdapterPosition()));
        holder.setText(R.id.name, item.getTitle());
        holder.setText(R.id.desc, item.getDescription());
        // NormalUtil.twoDateDistance turns updatetime into the leading text. A null or empty new
        // chapter title falls back to the fixed "暂无更新" text. With distance text D and title T, the
        // line reads D更新至T.
        holder.setText(R.id.gengxin, String.format("%s更新至%s",
                NormalUtil.twoDateDistance(item.getUpdatetime()),
                TextUtils.isEmpty(item.getNew_chapter_title()) ? "暂无更新" : item.getNew_chapter_title()));
        ImageView imageView = holder.getView(R.id.image);
        GlideApp.with(holder.itemView.getContext())
                .load(item.getMyGlideUrlData())
                .apply(mMyOptions)
                .into(imageView);
    }

    /**
     * Maps position 0 to diyi, 1 to dier and 2 to disan. Any other position gives 0, including -1
     * when the holder has no position.
     */
    private int getImageRes(int position) {
        if (position == 0) {
            return R.mipmap.img_paihang_diyi;
        } else if (position == 1) {
            return R.mipmap.img_paihang_dier;
        } else if (position == 2) {
            return R.mipmap.img_paihang_disan;
        } else {
            return 0;
        }
    }
}
