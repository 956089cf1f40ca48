/*
 * Parsed list of finished comics under books. Each Bean carries a cover, a score, tag flags and a
 * client-set image wrapper.
 */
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

    /**
     * Lighter than CartoonTypeListData.Bean, with no author, description or chapter fields; the
     * two are separate types and cannot be passed in place of each other.
     */
    public static class Bean {
        private int id;
        private String title;
        private String cover;
        private String score;
        /**
         * The tag flags have no setters and stay false unless parsing sets them.
         */
        private boolean tag_new;
        private boolean tag_recommend;
        private boolean tag_end;
        private boolean tag_vip;
        /**
         * Not part of the parsed fields; null until setMyGlideUrlData is called.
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
