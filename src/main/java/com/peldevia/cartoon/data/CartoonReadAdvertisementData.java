package com.peldevia.cartoon.data;

import com.peldevia.cartoon.base.BaseHttpData;

/**
 * 阅读时弹出的漫画推荐，ad 为空或标题为空时不显示
 */
public class CartoonReadAdvertisementData extends BaseHttpData {

    private AdBean ad;

    public AdBean getAd() {
        return ad;
    }

    public void setAd(AdBean ad) {
        this.ad = ad;
    }

    public static class AdBean {
        private int id;
        private String title;
        private String author;
        private String description;
        private String last_title;
        private String updatetime;
        private String cover;
        private boolean tag_new;
        private boolean tag_recommend;
        private boolean tag_end;
        private boolean tag_vip;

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

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getLast_title() {
            return last_title;
        }

        public void setLast_title(String last_title) {
            this.last_title = last_title;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public boolean isTag_new() {
            return tag_new;
        }

        public void setTag_new(boolean tag_new) {
            this.tag_new = tag_new;
        }

        public boolean isTag_recommend() {
            return tag_recommend;
        }

        public void setTag_recommend(boolean tag_recommend) {
            this.tag_recommend = tag_recommend;
        }

        public boolean isTag_end() {
            return tag_end;
        }

        public void setTag_end(boolean tag_end) {
            this.tag_end = tag_end;
        }

        public boolean isTag_vip() {
            return tag_vip;
        }

        public void setTag_vip(boolean tag_vip) {
            this.tag_vip = tag_vip;
        }
    }
}
