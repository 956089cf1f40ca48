/*
 * Shows a ticket row with the date it was claimed.
 */
package com.peldevia.cartoon.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.data.TicketData;

import java.util.List;

public class TicketAdapter extends BaseQuickAdapter<TicketData.Bean, BaseViewHolder> {
    public TicketAdapter(List<TicketData.Bean> data) {
        super(R.layout.adapter_layout_ticket, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TicketData.Bean item) {
        // Keeps only the first 11 characters of getDatetime(), so the value must be non-null and
        // at least that long.
        helper.setText(R.id.time,"领取日期："+item.getDatetime().substring(0,11));
    }
}
