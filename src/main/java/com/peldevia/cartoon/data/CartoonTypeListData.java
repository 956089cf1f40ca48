/*
 * Parsed list response for comic listings whose entries arrive under either data or books. Both
 * lists hold the same Bean type, so one adapter can render either. Callers read the list that
 * matches their request; the other keeps its default of null unless parsing fills it.
 */
package com.peldevia.cartoon.data;

import com.peldevia.cartoon.base.BaseHttpData;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;

import java.util.List;

/**
 * 分类、排行和搜索的漫画列表；分类和排行在 data 中，搜索在 books 中
 */
public class CartoonTypeListData extends BaseHttpData {

    private List<Bean> data;
    private List<Bean> books;

    public List<Bean> getData() {
        return data;
    }

    public List<Bean> getBooks() {
        return books;
    }

    /**
     * Every field except mMyGlideUrlData has only a getter and is set by parsing. The tag_ flags
     * are false when not set.
     */
    public static class Bean {
        private int id;
        private String title;
        private String cover;
        /**
         * Kept as a String; no numeric conversion happens here.
         */
        private String score;
        private String author;
        private String description;
        private String last_title;
        /**
         * last_title and new_chapter_title are separate raw strings, and either can be null
         * independently.
         */
        private String new_chapter_title;
        private String updatetime;
        private boolean tag_new;
        private boolean tag_recommend;
        private boolean tag_end;
        private boolean tag_vip;
        /**
         * Client-set image wrapper; null until setMyGlideUrlData runs.
         */
        private MyGlideUrlData mMyGlideUrlData;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getScore() {
            return score;
        }

        public String getAuthor() {
            return author;
        }

        public String getDescription() {
            return description;
        }

        public String getLast_title() {
            return last_title;
        }

        public String getNew_chapter_title() {
            return new_chapter_title;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public boolean isTag_new() {
            return tag_new;
        }

        public boolean isTag_recommend() {
            return tag_recommend;
        }

        public boolean isTag_end() {
            return tag_end;
        }

        public boolean isTag_vip() {
            return tag_vip;
        }

        public MyGlideUrlData getMyGlideUrlData() {
            return mMyGlideUrlData;
        }

        public void setMyGlideUrlData(MyGlideUrlData myGlideUrlData) {
            mMyGlideUrlData = myGlideUrlData;
        }
    }
}
