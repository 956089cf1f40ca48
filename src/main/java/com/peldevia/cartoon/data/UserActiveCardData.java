/*
 * Carries a gift type and a gift count from an HTTP response, on top of the fields of
 * BaseHttpData; both stay 0 until set.
 */
package com.peldevia.cartoon.data;

import com.peldevia.cartoon.base.BaseHttpData;

public class UserActiveCardData extends BaseHttpData {


    private int gift_type;

    private int gift_count;

    public int getGift_type() {
        return gift_type;
    }

    public void setGift_type(int gift_type) {
        this.gift_type = gift_type;
    }

    public int getGift_count() {
        return gift_count;
    }

    public void setGift_count(int gift_count) {
        this.gift_count = gift_count;
    }
}
