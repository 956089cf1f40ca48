/*
 * Parsed top-up catalogue with two lists, gold packages and VIP plans, each a flat bean of parsed
 * fields. VipBean adds two client-side fields: a selection flag and a prepared SpannableString for
 * display.
 */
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

    public List<VipBean> getVip() {
        return vip;
    }

    public static class GoldBean {
        private int id;
        private int gold;
        private int gift_gold;
        /**
         * Prices are floats, so binary rounding can appear in arithmetic or string conversion.
         */
        private float real_price;
        /**
         * A String shown as given; no percentage or rate is computed from it.
         */
        private String discount;
        private boolean recommend;

        public int getId() {
            return id;
        }

        public int getGold() {
            return gold;
        }

        public int getGift_gold() {
            return gift_gold;
        }

        public float getReal_price() {
            return real_price;
        }

        public String getDiscount() {
            return discount;
        }

        public boolean isRecommend() {
            return recommend;
        }
    }

    public static class VipBean {
        private int id;
        private String title;
        private float real_price;
        /**
         * Kept alongside real_price as a second float from the response; this class does not
         * relate the two.
         */
        private float price;
        private String discount;
        private boolean recommend;
        /**
         * setSelected touches only this bean, so more than one plan stays selected unless the
         * caller clears the others.
         */
        private boolean selected;
        /**
         * Android SpannableString supplied by the client; null until setSs assigns it.
         */
        private SpannableString ss;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public float getReal_price() {
            return real_price;
        }

        public float getPrice() {
            return price;
        }

        public String getDiscount() {
            return discount;
        }

        public boolean isRecommend() {
            return recommend;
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
