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

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<DataBean> getItems() {
        return items;
    }

    public void setItems(List<DataBean> items) {
        this.items = items;
    }

    public static class DataBean {
        private int type;
        private int count;
        private String date;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
