/*
 * Parsed response carrying at most one recommended comic, nested as a single AdBean whose fields
 * are only read.
 */
package com.peldevia.cartoon.data;

import com.peldevia.cartoon.base.BaseHttpData;

/**
 * 阅读时弹出的漫画推荐，ad 为空或标题为空时不显示
 */
public class CartoonReadAdvertisementData extends BaseHttpData {

    /**
     * Left null when the response has nothing to show, so check it before reading any AdBean
     * field.
     */
    private AdBean ad;

    public AdBean getAd() {
        return ad;
    }

    /**
     * Read-only: parsing sets the fields and only getters expose them. The four tag_ flags are
     * independent booleans, so several can be true at once.
     */
    public static class AdBean {
        private int id;
        private String title;
        private String author;
        private String description;
        private String last_title;
        /**
         * Kept as the raw string from the response; no date parsing happens here.
         */
        private String updatetime;
        private String cover;
        private boolean tag_new;
        private boolean tag_recommend;
        private boolean tag_end;
        private boolean tag_vip;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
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

        public String getUpdatetime() {
            return updatetime;
        }

        public String getCover() {
            return cover;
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
    }
}
