/*
 * Binds a gold-coin recharge option: the coin amount, the price, an optional discount label, a
 * gift line and a recommendation badge.
 */
package com.peldevia.cartoon.adapter;

import android.text.TextUtils;

import com.a26c.android.frame.util.CommonUtils;
import com.a26c.android.frame.widget.FakeBoldTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.data.RechargeListData;

import java.util.List;

public class RechargeJinbiAdapter extends BaseQuickAdapter<RechargeListData.GoldBean, BaseViewHolder> {
    public RechargeJinbiAdapter(List<RechargeListData.GoldBean> data) {
        super(R.layout.layout_recharge_jinbi_adapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeListData.GoldBean item) {
        FakeBoldTextView jinbi = helper.getView(R.id.jinbi);
        jinbi.setBoldText(String.valueOf(item.getGold()));
        FakeBoldTextView price = helper.getView(R.id.price);
        price.setBoldText(CommonUtils.getTwoPointnumberAuto(item.getReal_price()));
        // With no discount text the view is made INVISIBLE, so it still reserves its space.
        if(!TextUtils.isEmpty(item.getDiscount())){
            helper.setText(R.id.discount,item.getDiscount());
            helper.setVisible(R.id.discount,true);
        }else {
            helper.setVisible(R.id.discount,false);
        }
        // A gift of 0 gives an empty line; a gift of 100 gives "+送100金币".
        helper.setText(R.id.gift,item.getGift_gold()==0?"":("+送"+item.getGift_gold()+"金币"));
        // setGone removes the badge entirely for options that are not recommended.
        helper.setGone(R.id.tuijian,item.isRecommend());
    }
}
