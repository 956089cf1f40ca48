/*
 * Binds a chapter row: its title, a lock icon, a VIP-free tag and a highlight colour when the
 * chapter is selected.
 */
package com.peldevia.cartoon.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.data.CartoonChapterListData;

import java.util.List;

public class DetailCapterAdapter extends BaseQuickAdapter<CartoonChapterListData.Bean, BaseViewHolder> {
    /**
     * Fixed at construction; together with the user's recharge-VIP state, it decides whether paid
     * chapters count as free.
     */
    private boolean isVipFree;

    public DetailCapterAdapter(List<CartoonChapterListData.Bean> data, boolean isVipFree) {
        super(R.layout.layout_detail_capter_adapter, data);
        this.isVipFree = isVipFree;
    }

    @Override
    protected void convert(BaseViewHolder helper, CartoonChapterListData.Bean item) {
       helper.setText(R.id.name,item.getTitle());
        // The lock shows for a paid chapter that is neither bought nor free through VIP.
        // setVisible hides it with INVISIBLE, so the icon's space is kept.
        if(item.getPrice()>0&&!item.isBuyed()&&!(isVipFree&& AppConfig.isRechargeVip())){
            helper.setVisible(R.id.img,true);
        }else {
            helper.setVisible(R.id.img,false);
        }
        // This check ignores isBuyed. For example, price 5 with vipFree true and a VIP user gives
        // no lock but shows the tag, whether the chapter is bought or not.
        if(item.getPrice()>0&&isVipFree&&AppConfig.isRechargeVip()){
            helper.setVisible(R.id.vipFree,true);
        }else {
            helper.setVisible(R.id.vipFree,false);
        }
        helper.setTextColor(R.id.name,item.isSelected()?0xFF1D8AE8:0xFF333333);

    }
}
