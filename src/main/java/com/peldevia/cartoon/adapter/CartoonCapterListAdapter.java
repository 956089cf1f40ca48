/*
 * Binds chapter rows and decides, for each chapter, whether to show a ticket badge, a coin price
 * or nothing. The decision combines the chapter's bought flag and price with two adapter flags:
 * the user's VIP state and whether the book is free for VIP. It also uses global VIP settings from
 * AppConfig, which supply the discount rate as well.
 */
package com.peldevia.cartoon.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.data.CartoonChapterListData;
import com.peldevia.cartoon.util.NormalUtil;

import java.util.List;

public class CartoonCapterListAdapter extends BaseQuickAdapter<CartoonChapterListData.Bean, BaseViewHolder> {

    /**
     * Read once when the adapter is built. setUserIsVIP replaces it, and the new value applies
     * only to rows bound afterwards.
     */
    private boolean userIsVIP = AppConfig.isRechargeVip();
    private boolean isVipFreeBook = false;


    public CartoonCapterListAdapter(List<CartoonChapterListData.Bean> data) {
        super(R.layout.layout_cartoon_capter_adapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CartoonChapterListData.Bean item) {
        helper.setText(R.id.name, item.getTitle());
        helper.setText(R.id.time, item.getDatetime());
        // The coin layout is made invisible, keeping its space, for bought or zero-price chapters
        // and for a VIP user reading a VIP-free book.
        helper.setVisible(R.id.jinbiLayout, !item.isBuyed() && item.getPrice() != 0 && (!isVipFreeBook || !userIsVIP));
        ImageView imageView = helper.getView(R.id.image);
        Glide.with(helper.itemView.getContext())
                .load(item.getMyGlideUrlData())
                .apply(AppConfig.getRoundRequestOptions())
                .into(imageView);

        if (!item.isBuyed() && item.getPrice() != 0) {
            // isTyj chapters show the ticket badge instead of a price. The exception is a VIP user
            // on a VIP-free book, where neither is shown.
            if (item.isTyj()) {
                if (userIsVIP && isVipFreeBook) {
                    helper.setVisible(R.id.ticket, false);
                    helper.setVisible(R.id.priceLayout, false);
                } else {
                    helper.setVisible(R.id.ticket, true);
                    helper.setVisible(R.id.priceLayout, false);
                }
            } else {
                helper.setVisible(R.id.ticket, false);
                helper.setVisible(R.id.priceLayout, true);
                // When the global VIP feature is off, only the raw price is shown and the
                // description is removed.
                if (!AppConfig.isBaseInfoDataVip()) {
                    helper.setGone(R.id.desc, false);
                    helper.setText(R.id.price, item.getPrice() + "");
                } else {
                    helper.setGone(R.id.desc, true);
                    if (isVipFreeBook) {
                        if (userIsVIP) {
                            helper.setText(R.id.price, "0");
                            helper.setText(R.id.desc, item.getSs());
                        } else {
                            helper.setText(R.id.price, "" + item.getPrice());
                            helper.setText(R.id.desc, "VIP免费");
                        }
                    } else {
                        if (userIsVIP) {
                            // VIP users see the discounted price; for example, price 10 with
                            // vip_discount 0.8 gives 8, formatted by the two-decimal helper.
                            helper.setText(R.id.price, NormalUtil.getTwoPointnumberAuto(item.getPrice() * AppConfig.getBaseInfoData().getVip_discount()));
                            helper.setText(R.id.desc, item.getSs());
                        } else {
                            helper.setText(R.id.price, item.getPrice() + "");
                            // The discount rate is shown multiplied by ten, so 0.8 reads as 8 in
                            // the label.
                            helper.setText(R.id.desc, "成为VIP立享" + NormalUtil.getOnePointnumberAuto(AppConfig.getBaseInfoData().getVip_discount() * 10) + "折");
                        }
                    }
                }
            }
        } else {
            // Bought or free chapters show neither the badge nor the price.
            helper.setVisible(R.id.ticket, false);
            helper.setVisible(R.id.priceLayout, false);
        }
    }

    public void setVipFreeBook(boolean vipFreeBook) {
        isVipFreeBook = vipFreeBook;
    }

    public void setUserIsVIP(boolean vip) {
        userIsVIP = vip;
    }
}
