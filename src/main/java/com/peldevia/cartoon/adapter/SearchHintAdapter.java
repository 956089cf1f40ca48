/*
 * Shows one search hint per row by putting the item's getSs() value into the name view as it
 * stands, with no formatting done here.
 */
package com.peldevia.cartoon.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.data.SearchHintAdapterData;

import java.util.List;

public class SearchHintAdapter extends BaseQuickAdapter<SearchHintAdapterData.BooksBean, BaseViewHolder> {
    public SearchHintAdapter(List<SearchHintAdapterData.BooksBean> data) {
        super(R.layout.layout_search_hint_adapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHintAdapterData.BooksBean item) {
        helper.setText(R.id.name,item.getSs());
    }
}
