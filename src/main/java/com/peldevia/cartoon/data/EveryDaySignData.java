/*
 * Response model for daily sign-in that holds a gift type and a gift count as ints with plain
 * getters and setters; both read 0 until set.
 */
package com.peldevia.cartoon.data;

import com.peldevia.cartoon.base.BaseHttpData;

/**
 * Des:每日签到那里获取的Data
 */

public class EveryDaySignData extends BaseHttpData {

    private int qd_gift_type;
    private int qd_gift_count;

    public int getQd_gift_type() {
        return qd_gift_type;
    }

    public void setQd_gift_type(int qd_gift_type) {
        this.qd_gift_type = qd_gift_type;
    }

    public int getQd_gift_count() {
        return qd_gift_count;
    }

    public void setQd_gift_count(int qd_gift_count) {
        this.qd_gift_count = qd_gift_count;
    }


}
