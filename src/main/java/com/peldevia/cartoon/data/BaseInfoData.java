/*
 * Response model built on BaseHttpData that holds base configuration data: upgrade details, server
 * time, home page choice, VIP status and level, promoted goods, a popup, image size limits and
 * several flags. Most accessors store or return their field unchanged, with two exceptions.
 * getTop_goods chooses between two goods entries by the vip flag, and getUpgrade_url substitutes a
 * value when the stored one is empty. The nested TopGoodsBean is Parcelable, and its writer and
 * Parcel constructor share one fixed field order. PopupBean holds two plain strings.
 */
package com.peldevia.cartoon.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.peldevia.cartoon.base.BaseHttpData;

public class BaseInfoData extends BaseHttpData {

    private boolean upgrade;
    private String server_time;
    private int home_page;

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    private String pay_type;
    private String upgrade_desc;
    //是否为VIP用户，否则显示的是top_goods2
    private boolean vip;
    private int lv;
    /**
     * Returned by getTop_goods only while vip is true.
     */
    private TopGoodsBean top_goods;
    /**
     * Returned by getTop_goods while vip is false; it has a setter but no getter of its own.
     */
    private TopGoodsBean top_goods2;
    private PopupBean popup;
    private TopGoodsBean recommend_goods;   //推荐vip
    private String classify;

    private float vip_discount;
    private String low_phone;

    private int no_phone_permission;

    public int getNo_phone_permission() {
        return no_phone_permission;
    }

    public void setNo_phone_permission(int no_phone_permission) {
        this.no_phone_permission = no_phone_permission;
    }

    public int getQd_gift_type() {
        return qd_gift_type;
    }

    public void setQd_gift_type(int qd_gift_type) {
        this.qd_gift_type = qd_gift_type;
    }

    private int qd_gift_type;

    public String getLow_phone() {
        return low_phone;
    }

    public void setLow_phone(String low_phone) {
        this.low_phone = low_phone;
    }

    private boolean is_review;

    public boolean isIs_review() {
        return is_review;
    }

    public void setIs_review(boolean is_review) {
        this.is_review = is_review;
    }

    public float getVip_discount() {
        return vip_discount;
    }

    public void setVip_discount(float vip_discount) {
        this.vip_discount = vip_discount;
    }

    private String md5;
    private int gold;

    private String upgrade_url;


    /**
     * Default values that stay until the setters replace them, so a fresh instance reports 500 by
     * 1200.
     */
    private int low_image_width = 500;
    private int low_image_height = 1200;

    public int getLow_image_width() {
        return low_image_width;
    }

    public void setLow_image_width(int low_image_width) {
        this.low_image_width = low_image_width;
    }

    public int getLow_image_height() {
        return low_image_height;
    }

    public void setLow_image_height(int low_image_height) {
        this.low_image_height = low_image_height;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public int getLv() {
        return lv;
    }

    public void setLv(int lv) {
        this.lv = lv;
    }

    public TopGoodsBean getRecommend_goods() {
        return recommend_goods;
    }

    public void setRecommend_goods(TopGoodsBean recommend_goods) {
        this.recommend_goods = recommend_goods;
    }

    public void setTop_goods2(TopGoodsBean top_goods2) {
        this.top_goods2 = top_goods2;
    }

    public PopupBean getPopup() {
        return popup;
    }

    public void setPopup(PopupBean popup) {
        this.popup = popup;
    }

    /**
     * With vip true the result is top_goods, with vip false it is top_goods2. A value set through
     * setTop_goods is read back only while vip is true, and with vip false the result is null
     * unless setTop_goods2 was called.
     */
    public TopGoodsBean getTop_goods() {
        if (isVip()) {
            return top_goods;
        } else {
            return top_goods2;
        }
    }

    public void setTop_goods(TopGoodsBean top_goods) {
        this.top_goods = top_goods;
    }



    public String getUpgrade_desc() {
        return upgrade_desc;
    }

    public void setUpgrade_desc(String upgrade_desc) {
        this.upgrade_desc = upgrade_desc;
    }

    public int getHome_page() {
        return home_page;
    }

    public void setHome_page(int home_page) {
        this.home_page = home_page;
    }

    public boolean isUpgrade() {
        return upgrade;
    }

    public void setUpgrade(boolean upgrade) {
        this.upgrade = upgrade;
    }

    public String getServer_time() {
        return server_time;
    }

    public void setServer_time(String server_time) {
        this.server_time = server_time;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }


    /**
     * Holder for two strings, img and url, with plain accessors and no parceling.
     */
    public static class PopupBean {

        private String img;
        private String url;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public String getUpgrade_url() {


        // Returns the string "1" when the field is null or empty, since TextUtils.isEmpty covers
        // both, so callers never get null from this getter.
        return TextUtils.isEmpty(upgrade_url) ? "1" : upgrade_url;
    }

    public void setUpgrade_url(String upgrade_url) {
        this.upgrade_url = upgrade_url;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * Parcelable goods entry; Parcel data is read by position, so writeToParcel and the Parcel
     * constructor must handle fields in exactly the same order.
     */
    public static class TopGoodsBean implements Parcelable {

        private int type;
        private int id;
        private String title;
        private String price;
        private String real_price;
        private boolean gift;
        private boolean recommend;
        private String discount;
        private int gift_gold;
        private int gold;
        private int days;

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }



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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getReal_price() {
            return real_price;
        }

        public void setReal_price(String real_price) {
            this.real_price = real_price;
        }

        public boolean isGift() {
            return gift;
        }

        public void setGift(boolean gift) {
            this.gift = gift;
        }

        public boolean isRecommend() {
            return recommend;
        }

        public void setRecommend(boolean recommend) {
            this.recommend = recommend;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public int getGift_gold() {
            return gift_gold;
        }

        public void setGift_gold(int gift_gold) {
            this.gift_gold = gift_gold;
        }

        public int getGold() {
            return gold;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public TopGoodsBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.type);
            dest.writeInt(this.id);
            dest.writeString(this.title);
            dest.writeString(this.price);
            dest.writeString(this.real_price);
            // Each boolean is written as one byte, 1 for true and 0 for false.
            dest.writeByte(this.gift ? (byte) 1 : (byte) 0);
            dest.writeByte(this.recommend ? (byte) 1 : (byte) 0);
            dest.writeString(this.discount);
            dest.writeInt(this.gift_gold);
            dest.writeInt(this.gold);
            dest.writeInt(this.days);
        }

        /**
         * Reads type, id, title, price, real_price, gift, recommend, discount, gift_gold, gold and
         * days in that order, matching writeToParcel. A new field must be added at the same
         * position in both.
         */
        protected TopGoodsBean(Parcel in) {
            this.type = in.readInt();
            this.id = in.readInt();
            this.title = in.readString();
            this.price = in.readString();
            this.real_price = in.readString();
            // Any non-zero byte reads back as true.
            this.gift = in.readByte() != 0;
            this.recommend = in.readByte() != 0;
            this.discount = in.readString();
            this.gift_gold = in.readInt();
            this.gold = in.readInt();
            this.days = in.readInt();
        }

        /**
         * Static CREATOR that Android's Parcelable mechanism uses to rebuild single instances and
         * arrays.
         */
        public static final Creator<TopGoodsBean> CREATOR = new Creator<TopGoodsBean>() {
            @Override
            public TopGoodsBean createFromParcel(Parcel source) {
                return new TopGoodsBean(source);
            }

            @Override
            public TopGoodsBean[] newArray(int size) {
                return new TopGoodsBean[size];
            }
        };
    }
}
