/*
 * Defines the two row types of the bookrack history list: ItemBean entries and TitleBean date
 * headers, both multi-item entities that return BookrackHistoryAdapter's TYPE_ITEM or TYPE_TITLE.
 * The outer class has no members of its own.
 */
package com.peldevia.cartoon.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.peldevia.cartoon.adapter.BookrackHistoryAdapter;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;

/**
 * 书架历史记录的条目和日期标题
 */
public class BookrackHistoryData {


    public static class ItemBean implements MultiItemEntity {
        private int bid;
        private int cid;
        private String title;
        private String cover;
        private String ctitle;
        private String last_title;
        private boolean edited;
        private boolean selected;
        /**
         * Has no setter here, so it is only read.
         */
        private MyGlideUrlData mMyGlideUrlData;

        public String getTitle() {
            return title;
        }

        public String getCtitle() {
            return ctitle;
        }

        public String getLast_title() {
            return last_title;
        }

        public boolean isEdited() {
            return edited;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * The only setter in ItemBean, so selection is the one row state changed after creation.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public MyGlideUrlData getMyGlideUrlData() {
            return mMyGlideUrlData;
        }

        @Override
        public int getItemType() {
            return BookrackHistoryAdapter.TYPE_ITEM;
        }
    }

    public static class TitleBean implements MultiItemEntity {
        private String time;

        public String getTime() {
            return time;
        }

        @Override
        public int getItemType() {
            // Every TitleBean reports the header type, so the adapter lays it out as a date title.
            return BookrackHistoryAdapter.TYPE_TITLE;
        }
    }
}
