/*
 * Binds a share-reward row: a reward label built from the item's type and count, and a date.
 */
package com.peldevia.cartoon.adapter;

import android.text.TextUtils;

import com.a26c.android.frame.widget.FakeBoldTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.data.ShareRewardData;

import java.util.List;

public class ShareRewardAdapter extends BaseQuickAdapter<ShareRewardData.DataBean, BaseViewHolder> {
    public ShareRewardAdapter(List<ShareRewardData.DataBean> data) {
        super(R.layout.layout_adapter_share_reward, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareRewardData.DataBean item) {
        FakeBoldTextView name=helper.getView(R.id.name);


        // Type 1 labels gold coins, type 2 trial tickets and type 3 a VIP coupon; any other type
        // leaves the name view untouched.
        if(item.getType()==1){
            name.setBoldText(String.format("金币*%s",item.getCount()));
        }else if(item.getType()==2){
            name.setBoldText(String.format("体验券*%s",item.getCount()));
        }else if(item.getType()==3){
            // Type 3 counts are hours, shown as days when they divide evenly: 72 gives "3日VIP兑换券",
            // while 30 gives "30小时VIP兑换券".
            if(item.getCount()%24==0){
                name.setBoldText(String.format("%s日VIP兑换券",item.getCount()/24));
            }else {
                name.setBoldText(String.format("%s小时VIP兑换券",item.getCount()));
            }

        }
        // When there is no date the time view is cleared, so a recycled row keeps no old date.
        if(!TextUtils.isEmpty(item.getDate())){
            FakeBoldTextView time=helper.getView(R.id.time);
            time.setBoldText(item.getDate());
        }else{
            helper.setText(R.id.time, "");
        }
    }
}
