/*
 * Response of a search-hint request: a list of book entries, each with a title read from the
 * response and a styled text slot that callers fill.
 */
package com.peldevia.cartoon.data;

import android.text.SpannableString;

import com.peldevia.cartoon.base.BaseHttpData;

import java.util.List;

/**
 * 搜索提示
 */
public class SearchHintAdapterData extends BaseHttpData {

    private List<BooksBean> books;

    public List<BooksBean> getBooks() {
        return books;
    }

    public static class BooksBean {
        private String title;
        /**
         * Null until setSs is called; nothing in this class derives it from title.
         */
        private SpannableString ss;

        public String getTitle() {
            return title;
        }

        public SpannableString getSs() {
            return ss;
        }

        public void setSs(SpannableString ss) {
            this.ss = ss;
        }
    }
}
