/*
 * Response listing invite rewards: a desc text plus items, each with a type code, a count and a
 * date string. Every field is read-only in this class.
 */
package com.peldevia.cartoon.data;

import com.peldevia.cartoon.base.BaseHttpData;

import java.util.List;

/**
 * 邀请获得的奖励；type 1 金币，2 体验券，3 VIP 小时
 */
public class ShareRewardData extends BaseHttpData {

    private String desc;
    private List<DataBean> items;

    public String getDesc() {
        return desc;
    }

    public List<DataBean> getItems() {
        return items;
    }

    public static class DataBean {
        /**
         * Picks the unit of count as in the class comment, so type 3 with count 24 means 24 VIP
         * hours.
         */
        private int type;
        private int count;
        private String date;

        public int getType() {
            return type;
        }

        public int getCount() {
            return count;
        }

        public String getDate() {
            return date;
        }
    }
}
