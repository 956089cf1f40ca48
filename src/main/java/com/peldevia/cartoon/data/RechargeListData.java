package com.peldevia.cartoon.data;

import android.text.SpannableString;

import com.peldevia.cartoon.base.BaseHttpData;

import java.util.List;

/**
 * 充值商品：金币包和 VIP 套餐
 */
public class RechargeListData extends BaseHttpData {

    private List<GoldBean> gold;
    private List<VipBean> vip;

    public List<GoldBean> getGold() {
        return gold;
    }

    public void setGold(List<GoldBean> gold) {
        this.gold = gold;
    }

    public List<VipBean> getVip() {
        return vip;
    }

    public void setVip(List<VipBean> vip) {
        this.vip = vip;
    }

    public static class GoldBean {
        private int id;
        private int gold;
        private int gift_gold;
        private float real_price;
        private String discount;
        private boolean recommend;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getGold() {
            return gold;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public int getGift_gold() {
            return gift_gold;
        }

        public void setGift_gold(int gift_gold) {
            this.gift_gold = gift_gold;
        }

        public float getReal_price() {
            return real_price;
        }

        public void setReal_price(float real_price) {
            this.real_price = real_price;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public boolean isRecommend() {
            return recommend;
        }

        public void setRecommend(boolean recommend) {
            this.recommend = recommend;
        }
    }

    public static class VipBean {
        private int id;
        private String title;
        private float real_price;
        private float price;
        private String discount;
        private boolean recommend;
        private boolean selected;
        private SpannableString ss;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public float getReal_price() {
            return real_price;
        }

        public void setReal_price(float real_price) {
            this.real_price = real_price;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public boolean isRecommend() {
            return recommend;
        }

        public void setRecommend(boolean recommend) {
            this.recommend = recommend;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public SpannableString getSs() {
            return ss;
        }

        public void setSs(SpannableString ss) {
            this.ss = ss;
        }
    }
}
