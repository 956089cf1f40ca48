/*
 * Renders a help list of title headers and question rows, with the layout chosen by each item's
 * type.
 */
package com.peldevia.cartoon.adapter;

import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.data.HelpData;

import java.util.List;

public class HelpAdapter extends BaseMultiItemQuickAdapter<HelpData, BaseViewHolder> {
    /**
     * Values returned by HelpData.getItemType(); the constructor pairs each one with a layout.
     */
    public final static int TYPE_TITLE=1;
    public final static int TYPE_QUESTION=2;
    public HelpAdapter( List<HelpData> data) {
        super(data);
        addItemType(TYPE_TITLE,R.layout.layout_help_adapter);
        addItemType(TYPE_QUESTION,R.layout.layout_help2_adapter);
    }

    /**
     * TYPE_TITLE rows are plain headers. TYPE_QUESTION rows are expandable questions with an HTML
     * description.
     */
    @Override
    protected void convert(BaseViewHolder helper, HelpData item) {
       if(item.getItemType()==TYPE_TITLE){
           helper.setText(R.id.text,item.getText());
       }else {
           helper.setText(R.id.desc, Html.fromHtml(item.getDesc()));
           // The description shows only while the item's isShowDesc flag is true. Toggling the
           // flag and notifying the adapter expands or collapses the row.
           helper.setGone(R.id.desc,item.isShowDesc());
           helper.setText(R.id.title,item.getText());
           // When there is no description, the indicator stays invisible but keeps its space.
           helper.setVisible(R.id.img,!TextUtils.isEmpty(item.getDesc()));
       }
    }


}
