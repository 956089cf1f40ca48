/*
 * Order-creation response holding the new order id and the two payment payloads as read-only
 * strings.
 */
package com.peldevia.cartoon.data;

import com.peldevia.cartoon.base.BaseHttpData;

/**
 * 下单结果：url 为 H5 支付页，data 为支付宝 SDK 的订单串
 */
public class MakeOrderData extends BaseHttpData {

    private String order_id;
    private String url;
    private String data;

    public String getOrder_id() {
        return order_id;
    }

    public String getUrl() {
        return url;
    }

    public String getData() {
        return data;
    }
}
