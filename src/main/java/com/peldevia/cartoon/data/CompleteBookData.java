package com.peldevia.cartoon.data;

import com.peldevia.cartoon.base.BaseHttpData;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;

import java.util.List;

/**
 * 完结漫画列表
 */
public class CompleteBookData extends BaseHttpData {

    private List<Bean> books;

    public List<Bean> getBooks() {
        return books;
    }

    public void setBooks(List<Bean> books) {
        this.books = books;
    }

    public static class Bean {
        private int id;
        private String title;
        private String cover;
        private String score;
        private boolean tag_new;
        private boolean tag_recommend;
        private boolean tag_end;
        private boolean tag_vip;
        private MyGlideUrlData mMyGlideUrlData;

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

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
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

        public MyGlideUrlData getMyGlideUrlData() {
            return mMyGlideUrlData;
        }

        public void setMyGlideUrlData(MyGlideUrlData myGlideUrlData) {
            mMyGlideUrlData = myGlideUrlData;
        }
    }
}
