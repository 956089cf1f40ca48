/*
 * Binds each bill record to a row: the type label in fake-bold text, its timestamp, and the gold
 * amount with a coin suffix, colored by its sign.
 */
package com.peldevia.cartoon.adapter;

import com.a26c.android.frame.widget.FakeBoldTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.base.BillRecordsData;

import java.util.List;

public class BillRecordsAdapter extends BaseQuickAdapter<BillRecordsData.Bean, BaseViewHolder> {

    public BillRecordsAdapter(List<BillRecordsData.Bean> data) {
        super(R.layout.layout_bill_records_adapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillRecordsData.Bean item) {
        FakeBoldTextView name = helper.getView(R.id.type);
        name.setBoldText(item.getType());
        helper.setText(R.id.time, item.getDatetime());
        helper.setText(R.id.jinbi, String.format("%s金币", item.getGold()));
        // Positive amounts are drawn red, and zero or negative amounts green; for example 50 shows
        // red and -20 shows green.
        helper.setTextColor(R.id.jinbi, item.getGold() > 0 ? 0xffED1E27 : 0xff1DAC67);
    }

}
