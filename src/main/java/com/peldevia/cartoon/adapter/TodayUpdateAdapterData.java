/*
 * Holds a today's-updates response as a list of books. Each book carries a title, book id, cover
 * path, latest chapter title and latest chapter id, plus an image-loading object. Books are
 * Parcelable so they can travel in a Parcel. writeToParcel and the Parcel constructor must agree
 * on field order.
 */
package com.peldevia.cartoon.adapter;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldevia.cartoon.base.BaseHttpData;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;

import java.util.List;

/**
 * ================================================
 * 今日更新adapter
 * ================================================
 */
public class TodayUpdateAdapterData extends BaseHttpData {

    /**
     * Stays null until setBooks is called.
     */
    private List<BooksBean> books;

    public List<BooksBean> getBooks() {
        return books;
    }

    public void setBooks(List<BooksBean> books) {
        this.books = books;
    }

    public static class BooksBean implements Parcelable {
        /**
         * title : 圣墟
         * bid : 13073
         * cover : 1211/236/7e/516913_eb45cce8c581b355cab249ce418be91d
         * last_ctitle : 074话 亲解（2）
         * last_cid : 69970
         */
        private MyGlideUrlData mMyGlideUrlData;

        public MyGlideUrlData getMyGlideUrlData() {
            return mMyGlideUrlData;
        }

        public void setMyGlideUrlData(MyGlideUrlData myGlideUrlData) {
            mMyGlideUrlData = myGlideUrlData;
        }

        private String title;
        private int bid;
        private String cover;
        private String last_ctitle;
        private int last_cid;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getBid() {
            return bid;
        }

        public void setBid(int bid) {
            this.bid = bid;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getLast_ctitle() {
            return last_ctitle;
        }

        public void setLast_ctitle(String last_ctitle) {
            this.last_ctitle = last_ctitle;
        }

        public int getLast_cid() {
            return last_cid;
        }

        public void setLast_cid(int last_cid) {
            this.last_cid = last_cid;
        }

        /**
         * Returns 0 because no field is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Fields are written as title, bid, cover, last_ctitle, last_cid. The protected
         * constructor reads them back in exactly this order, so a change to one method needs the
         * same change to the other.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeInt(this.bid);
            dest.writeString(this.cover);
            dest.writeString(this.last_ctitle);
            dest.writeInt(this.last_cid);
        }

        /**
         * Leaves every field at its default: null strings, zero ids.
         */
        public BooksBean() {
        }

        protected BooksBean(Parcel in) {
            this.title = in.readString();
            this.bid = in.readInt();
            this.cover = in.readString();
            this.last_ctitle = in.readString();
            this.last_cid = in.readInt();
        }

        /**
         * Parcelable requires this public static CREATOR to rebuild instances and arrays.
         */
        public static final Parcelable.Creator<BooksBean> CREATOR = new Parcelable.Creator<BooksBean>() {
            @Override
            public BooksBean createFromParcel(Parcel source) {
                return new BooksBean(source);
            }

            @Override
            public BooksBean[] newArray(int size) {
                return new BooksBean[size];
            }
        };
    }
}
