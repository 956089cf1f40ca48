/*
 * Wraps the book list of an HTTP response, reusing the book entry type nested in
 * CartoonRecommandListData; the list is null until set.
 */
package com.peldevia.cartoon.data;

import com.peldevia.cartoon.base.BaseHttpData;

import java.util.List;

public class VipAreaData extends BaseHttpData {


    private List<CartoonRecommandListData.RecommendBean.BooksBean> books;

    public List<CartoonRecommandListData.RecommendBean.BooksBean> getBooks() {
        return books;
    }

    public void setBooks(List<CartoonRecommandListData.RecommendBean.BooksBean> books) {
        this.books = books;
    }
}
