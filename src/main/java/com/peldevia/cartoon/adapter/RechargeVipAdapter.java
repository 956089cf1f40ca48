/*
 * Binds VIP plan cards and makes them a single-choice group. convert styles each card by its
 * selected flag, fills in the title, price, a struck-through old price and an optional discount,
 * and tags the row with its item. Tapping a row clears every plan's flag, sets the tapped plan's
 * flag and redraws the whole list, so the highlighted background follows the selected item.
 */
package com.peldevia.cartoon.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;

import com.a26c.android.frame.util.CommonUtils;
import com.a26c.android.frame.widget.FakeBoldTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.data.RechargeListData;

import java.util.List;

public class RechargeVipAdapter extends BaseQuickAdapter<RechargeListData.VipBean, BaseViewHolder> implements View.OnClickListener {
    public RechargeVipAdapter(List<RechargeListData.VipBean> data) {
        super(R.layout.layout_recharge_vip, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeListData.VipBean item) {
        // Selected and unselected cards differ only in these two backgrounds.
        if(item.isSelected()){
            helper.setBackgroundRes(R.id.contentLayout, R.drawable.bg_recharge_vip_adapter2);
            helper.setBackgroundRes(R.id.background, R.drawable.bg_white_corrner_12dp);
        }else {
            helper.setBackgroundRes(R.id.contentLayout, R.drawable.bg_recharge_vip_adapter);
            helper.setBackgroundRes(R.id.background, R.drawable.bg_grey_corrner_12dp);
        }
        FakeBoldTextView name=helper.getView(R.id.name);
        name.setBoldText(item.getTitle());
        FakeBoldTextView price=helper.getView(R.id.price);
        price.setBoldText(CommonUtils.getTwoPointnumberAuto(item.getReal_price()));
        // The struck-through old price is built once and cached on the item with setSs, so later
        // binds of the same item reuse the span.
        if(item.getSs()==null){
            SpannableString sp = new SpannableString(CommonUtils.getTwoPointnumberAuto(item.getPrice()));
            sp.setSpan(new StrikethroughSpan(), 0, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            item.setSs(sp);
        }
        helper.setText(R.id.oldPrice,item.getSs());
        // setVisible leaves the badge invisible but still taking up space.
        helper.setVisible(R.id.tuijian,item.isRecommend());
        if(!TextUtils.isEmpty(item.getDiscount())){
            helper.setText(R.id.discount,item.getDiscount());
            helper.setVisible(R.id.discount,true);
        }else {
            helper.setVisible(R.id.discount,false);
        }
        helper.itemView.setOnClickListener(this);
        // The item is stored on the row so the shared listener knows which plan was tapped.
        helper.itemView.setTag(item);

    }

    @Override
    public void onClick(View v) {
        RechargeListData.VipBean bean=(RechargeListData.VipBean) v.getTag();
        for (RechargeListData.VipBean vipBean : mData) {
            vipBean.setSelected(false);
        }
        // The loop has just cleared this flag, so the toggle always sets it to true. Tapping the
        // already selected plan therefore keeps it selected.
        bean.setSelected(!bean.isSelected());
        notifyDataSetChanged();
    }
}
