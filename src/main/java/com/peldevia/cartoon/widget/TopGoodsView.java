/*
 * Card showing one promoted purchase from AppConfig's base info data and starting a purchase when
 * its price is tapped. Constructors inflate the layout, bind views with ButterKnife and fill them
 * through init(); update() refills them later from the current data, and destory() releases the
 * bindings. What a tap does depends on the hosting activity: the recharge screen starts the
 * purchase directly, while the home page opens the recharge screen with the item.
 */
package com.peldevia.cartoon.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.a26c.android.frame.widget.FakeBoldTextView;
import com.peldevia.cartoon.AppConfig;
import com.peldevia.cartoon.R;
import com.peldevia.cartoon.activity.HomepageActivity;
import com.peldevia.cartoon.activity.recharge.RechargeAcitivity;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.data.BaseInfoData;
import com.peldevia.cartoon.util.NormalUtil;

/**
 * Promotional goods card built from the app's base info data. It hides itself when there is no
 * data or when type is 0, and shows again once update() finds data.
 */
public class TopGoodsView extends ConstraintLayout {
    @BindView(R.id.bg2)
    ImageView mBg2;
    @BindView(R.id.diacountImageView)
    ImageView mDiacountImageView;
    @BindView(R.id.discountTextView)
    TextView mDiscountTextView;
    @BindView(R.id.name)
    FakeBoldTextView mName;
    @BindView(R.id.desc)
    TextView mDesc;
    @BindView(R.id.price)
    FakeBoldTextView mPrice;

    /**
     * Item last loaded by init(); onClick() reads the same object.
     */
    private BaseInfoData.TopGoodsBean mData;
    private Unbinder mUnbinder;

    private boolean isUserCenter = false;//单独为个人中心页面来设置

    public TopGoodsView(Context context) {
        super(context);
        init(context);
    }

    public TopGoodsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TopGoodsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.layout_top_goods,this);
        mUnbinder = ButterKnife.bind(this);
        init();
    }

    private void init(){
        // Reads recommend_goods when isUserCenter is set, top_goods otherwise.
        if(isUserCenter)mData = AppConfig.getBaseInfoData().getRecommend_goods();
        else mData = AppConfig.getBaseInfoData().getTop_goods();
        if(mData == null || mData.getType() == 0){
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        if(!TextUtils.isEmpty(mData.getDiscount())){
            mDiscountTextView.setText(mData.getDiscount());
            // Discount text is tilted 45 degrees counter-clockwise and shown together with
            // mDiacountImageView.
            mDiscountTextView.setRotation(- 45);
            mDiscountTextView.setVisibility(VISIBLE);
            mDiacountImageView.setVisibility(View.VISIBLE);
        }else{
            mDiscountTextView.setVisibility(View.INVISIBLE);
            mDiacountImageView.setVisibility(INVISIBLE);
        }
        // Type 1 sells coins: title and name come from the gold count, with the bonus part only
        // when gift_gold is not 0, so gold 100 and gift 20 read 100金币(+送20金币). Types other than 1
        // and 2 stay visible but keep their previous texts.
        if(mData.getType() == 1){
            mData.setTitle(mData.getGold() + "金币");
            String giftGoldNum = mData.getGift_gold() == 0 ? "" : "(+送" + mData.getGift_gold() + "金币)";
            mName.setText(String.format("%s金币%s",mData.getGold(),  giftGoldNum));
            mDesc.setText("购买后，即可花费金币阅读收费章节");
            // real_price must parse as a float, or Float.parseFloat throws NumberFormatException;
            // the same holds for type 2.
            mPrice.setBoldText(String.format("¥%s",  NormalUtil.getTwoPointnumberAuto(Float.parseFloat(mData.getReal_price()))));
        }else if(mData.getType() == 2){
            mName.setText(mData.getTitle());
            mDesc.setText(R.string.vip_desc_recharge);
            mPrice.setBoldText(String.format("¥%s",  NormalUtil.getTwoPointnumberAuto(Float.parseFloat(mData.getReal_price()))));
        }
    }

    @OnClick(R.id.price)
    public void onClick() {
        // Only acts when getContext() is one of the two activities; in any other host a tap does
        // nothing.
        if(getContext() instanceof RechargeAcitivity){
            RechargeAcitivity activity = (RechargeAcitivity) getContext();
            if(mData.getType() == 1){
                // Builds the same bonus text as init() for the recharge call.
                String giftGoldNum = mData.getGift_gold() == 0 ? "" : "(+送" + mData.getGift_gold() + "金币)";
                activity.recharge(mData.getGold() + "金币",giftGoldNum,"金币已经装入您口袋中了哦~",mData.getReal_price(),mData.getId());
            } else if(mData.getType() == 2){
                activity.recharge(mData.getTitle(),"",mData.getTitle()+"购买成功，所有漫画任您观看了哟~~",mData.getReal_price(),mData.getId());
            }
        }else if(getContext() instanceof HomepageActivity){
            BaseActivity activity = (BaseActivity) getContext();
            // Nothing is opened unless NormalUtil.checkLogin() returns true.
            if(!NormalUtil.checkLogin(activity)) return;
            Bundle bundle = new Bundle();
            bundle.putBoolean("needRecharge",true);
            // The recharge screen receives the whole item under the key data, along with
            // needRecharge set to true.
            bundle.putParcelable("data",mData);
            activity.goActivity(RechargeAcitivity.class,bundle);
        }
    }

    /**
     * 更新数据源
     */
    public void update(){
        init();
    }

    /**
     * 页面销毁时释放ButterKnife的资源
     */
    public void destory(){
        // mUnbinder is cleared so a second call does nothing, since unbind() throws when called
        // twice; afterwards the bound views are null, so update() must not be called.
        if(mUnbinder != null){
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * 单独为个人中心页面来设置
     * @param isUserCenter
     */
    public void setUserCenter(boolean isUserCenter) {
        // Constructors have already filled the card from top_goods, so a new value shows only
        // after update().
        this.isUserCenter = isUserCenter;
    }
}
