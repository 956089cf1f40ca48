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

    public void setData(List<Bean> data) {
        this.data = data;
    }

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
        private String author;
        private String description;
        private String last_title;
        private String new_chapter_title;
        private String updatetime;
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

        public String getNew_chapter_title() {
            return new_chapter_title;
        }

        public void setNew_chapter_title(String new_chapter_title) {
            this.new_chapter_title = new_chapter_title;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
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
