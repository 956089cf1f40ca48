package com.peldevia.cartoon.data;

import com.peldevia.cartoon.base.BaseHttpData;

/**
 * 订单状态，error 为 0 表示已支付；orderId、payType、money 由客户端填写
 */
public class CheckOrderData extends BaseHttpData {

    private String gift_title;
    private String gift_cover;
    private String orderId;
    private String payType;
    private String money;

    public String getGift_title() {
        return gift_title;
    }

    public void setGift_title(String gift_title) {
        this.gift_title = gift_title;
    }

    public String getGift_cover() {
        return gift_cover;
    }

    public void setGift_cover(String gift_cover) {
        this.gift_cover = gift_cover;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
