/*
 * Order-status response: the gift fields are only read, while the order id, pay type and amount
 * have setters and no getters here.
 */
package com.peldevia.cartoon.data;

import com.peldevia.cartoon.base.BaseHttpData;

/**
 * 订单状态，error 为 0 表示已支付；orderId、payType、money 由客户端填写
 */
public class CheckOrderData extends BaseHttpData {

    private String gift_title;
    private String gift_cover;
    /**
     * All three are Strings, money included, so no numeric conversion or rounding happens in this
     * class.
     */
    private String orderId;
    private String payType;
    private String money;

    public String getGift_title() {
        return gift_title;
    }

    public String getGift_cover() {
        return gift_cover;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
