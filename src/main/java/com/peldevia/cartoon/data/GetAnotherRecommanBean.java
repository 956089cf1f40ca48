/*
 * Response model that carries a single list of CartoonRecommandListData.RecommendBean.BooksBean;
 * the setter stores the reference and the getter returns it.
 */
package com.peldevia.cartoon.data;

import com.peldevia.cartoon.base.BaseHttpData;

import java.util.List;

public class GetAnotherRecommanBean extends BaseHttpData {


    private List<CartoonRecommandListData.RecommendBean.BooksBean> books;

    public List<CartoonRecommandListData.RecommendBean.BooksBean> getBooks() {
        return books;
    }

    public void setBooks(List<CartoonRecommandListData.RecommendBean.BooksBean> books) {
        this.books = books;
    }
}
