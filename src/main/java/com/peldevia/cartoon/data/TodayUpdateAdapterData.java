/*
 * Holds the list of book entries from an HTTP response, on top of the fields of BaseHttpData. Each
 * BooksBean can be passed between Android components through a Parcel. writeToParcel writes five
 * fields, and the protected constructor reads them back in the same order. The attached
 * MyGlideUrlData is not written, so an entry rebuilt from a Parcel has it null.
 */
package com.peldevia.cartoon.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldevia.cartoon.base.BaseHttpData;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;

import java.util.List;

public class TodayUpdateAdapterData extends BaseHttpData {


    /**
     * Null until setBooks is called; the getter returns this same list, not a copy.
     */
    private List<BooksBean> books;

    public List<BooksBean> getBooks() {
        return books;
    }

    public void setBooks(List<BooksBean> books) {
        this.books = books;
    }

    public static class BooksBean implements Parcelable{

        private String title;
        private int bid;
        private String cover;
        private String last_ctitle;
        private int last_cid;
        //不参与序列化
        private MyGlideUrlData mMyGlideUrlData;

        /**
         * Not written by writeToParcel, so this returns null on an entry rebuilt from a Parcel
         * until setMyGlideUrlData is called again.
         */
        public MyGlideUrlData getMyGlideUrlData() {
            return mMyGlideUrlData;
        }

        public void setMyGlideUrlData(MyGlideUrlData myGlideUrlData) {
            mMyGlideUrlData = myGlideUrlData;
        }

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
         * Returns 0 because none of the written fields is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order (title, bid, cover, last_ctitle, last_cid) must match the read order in
         * the Parcel constructor. A new field has to go in at the same position in both places.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeInt(this.bid);
            dest.writeString(this.cover);
            dest.writeString(this.last_ctitle);
            dest.writeInt(this.last_cid);
        }

        public BooksBean() {
        }

        /**
         * Reads the fields in the exact order writeToParcel wrote them; if one read is out of
         * step, every later value shifts.
         */
        protected BooksBean(Parcel in) {
            this.title = in.readString();
            this.bid = in.readInt();
            this.cover = in.readString();
            this.last_ctitle = in.readString();
            this.last_cid = in.readInt();
        }

        /**
         * Android finds this static field by its name CREATOR when it rebuilds BooksBean entries.
         * newArray only allocates the array, and its slots stay null.
         */
        public static final Creator<BooksBean> CREATOR = new Creator<BooksBean>() {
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
