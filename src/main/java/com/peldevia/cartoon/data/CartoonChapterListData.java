/*
 * Chapter list response: the shared envelope plus a title, an ie_end flag and a list of Bean
 * chapters. Each Bean carries the chapter's response fields and client-side state: price, buyed
 * and tyj have setters so a row can be changed in place, while selected, a prepared
 * SpannableString and image load data exist only on the client.
 */
package com.peldevia.cartoon.data;

import android.text.SpannableString;

import com.peldevia.cartoon.base.BaseHttpData;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;

import java.util.List;

/**
 * 章节列表；buyed 已购买，tyj 可用体验券阅读，price 为 0 表示免费
 */
public class CartoonChapterListData extends BaseHttpData {

    private String title;
    private boolean ie_end;
    private List<Bean> data;

    public String getTitle() {
        return title;
    }

    /**
     * Named getIe_end rather than isIe_end, so callers use this name.
     */
    public boolean getIe_end() {
        return ie_end;
    }

    public List<Bean> getData() {
        return data;
    }

    public static class Bean {
        private int id;
        private String title;
        private String datetime;
        private String cover;
        private int price;
        private boolean buyed;
        private boolean tyj;
        private boolean selected;
        /**
         * Holds styled text prepared elsewhere; null until setSs is called.
         */
        private SpannableString ss;
        /**
         * Null until setMyGlideUrlData is called.
         */
        private MyGlideUrlData mMyGlideUrlData;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDatetime() {
            return datetime;
        }

        public String getCover() {
            return cover;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public boolean isBuyed() {
            return buyed;
        }

        public void setBuyed(boolean buyed) {
            this.buyed = buyed;
        }

        public boolean isTyj() {
            return tyj;
        }

        public void setTyj(boolean tyj) {
            this.tyj = tyj;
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

        public MyGlideUrlData getMyGlideUrlData() {
            return mMyGlideUrlData;
        }

        public void setMyGlideUrlData(MyGlideUrlData myGlideUrlData) {
            mMyGlideUrlData = myGlideUrlData;
        }
    }
}
