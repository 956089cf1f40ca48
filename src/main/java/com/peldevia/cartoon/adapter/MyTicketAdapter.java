/*
 * Binds a ticket row with the date it was received, its length in days or hours, and a submit
 * button routed to the item-child click listener.
 */
package com.peldevia.cartoon.adapter;

import android.text.TextUtils;

import com.a26c.android.frame.widget.FakeBoldTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.data.MyTicketData;

import java.util.List;

public class MyTicketAdapter extends BaseQuickAdapter<MyTicketData.DataBean, BaseViewHolder> {
    public MyTicketAdapter(List<MyTicketData.DataBean> data) {
        super(R.layout.adapter_layout_my_ticket, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTicketData.DataBean item) {
        // An empty or null date leaves the time view unset. Otherwise only the first 11 characters
        // of the date are shown.
        if(!TextUtils.isEmpty(item.getDatetime())){
            helper.setText(R.id.time,"获券日期:"+item.getDatetime().substring(0,11));
        }

        FakeBoldTextView number=helper.getView(R.id.number);
        // Whole days are shown as days: 48 hours gives 2 with the day unit, while 36 hours gives
        // 36 with the hour unit.
        if(item.getHours()%24==0){
            number.setBoldText(""+item.getHours()/24);
            helper.setText(R.id.tian,"天");
        }else {
            number.setBoldText(""+item.getHours());
            helper.setText(R.id.tian,"小时");
        }
        helper.addOnClickListener(R.id.submit);
    }
}
