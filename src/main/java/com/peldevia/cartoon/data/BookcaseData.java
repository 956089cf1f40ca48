/*
 * Bookcase response: the shared envelope plus a list of Bean rows for BookcaseAdapter. Bean mixes
 * fields read from the response with client-side state, update, edited, selected and the image
 * load data, which have setters and are changed after parsing. TitleBean is a header row holding
 * only a time string; the two classes are told apart by getItemType, TYPE_ITEM or TYPE_TITLE.
 */
package com.peldevia.cartoon.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.peldevia.cartoon.adapter.BookcaseAdapter;
import com.peldevia.cartoon.base.BaseHttpData;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;

import java.util.List;

/**
 * 书架：收藏、历史记录、我的购买
 */
public class BookcaseData extends BaseHttpData {

    private List<Bean> data;

    public List<Bean> getData() {
        return data;
    }

    public static class Bean implements MultiItemEntity {
        private int id;
        private int bid;
        private int cid;
        private String title;
        private String author;
        private String cover;
        private String score;
        private String ctitle;
        private String last_title;
        /**
         * One of the few fields with a setter, so a row's update mark can change in place.
         */
        private boolean update;
        private int index;
        private int total_count;
        private int buyed_count;
        /**
         * edited and selected hold list editing state on the row itself, changed through their
         * setters.
         */
        private boolean edited;
        private boolean selected;
        /**
         * Null until setMyGlideUrlData is called.
         */
        private MyGlideUrlData mMyGlideUrlData;

        public int getId() {
            return id;
        }

        public int getBid() {
            return bid;
        }

        public int getCid() {
            return cid;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getCover() {
            return cover;
        }

        public String getScore() {
            return score;
        }

        public String getCtitle() {
            return ctitle;
        }

        public String getLast_title() {
            return last_title;
        }

        public boolean isUpdate() {
            return update;
        }

        public void setUpdate(boolean update) {
            this.update = update;
        }

        public int getIndex() {
            return index;
        }

        public int getTotal_count() {
            return total_count;
        }

        public int getBuyed_count() {
            return buyed_count;
        }

        public boolean isEdited() {
            return edited;
        }

        public void setEdited(boolean edited) {
            this.edited = edited;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public MyGlideUrlData getMyGlideUrlData() {
            return mMyGlideUrlData;
        }

        public void setMyGlideUrlData(MyGlideUrlData myGlideUrlData) {
            mMyGlideUrlData = myGlideUrlData;
        }

        @Override
        public int getItemType() {
            // Every Bean is an item row, whatever its contents.
            return BookcaseAdapter.TYPE_ITEM;
        }
    }

    public static class TitleBean implements MultiItemEntity {
        private String time;

        public String getTime() {
            return time;
        }

        @Override
        public int getItemType() {
            // Every TitleBean is a header row; its time has no setter.
            return BookcaseAdapter.TYPE_TITLE;
        }
    }
}
