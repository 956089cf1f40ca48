package com.peldevia.cartoon.data;

import com.peldevia.cartoon.base.BaseHttpData;

import java.util.List;

/**
 * VIP 时长券
 */
public class MyTicketData extends BaseHttpData {

    private List<DataBean> items;

    public List<DataBean> getItems() {
        return items;
    }

    public void setItems(List<DataBean> items) {
        this.items = items;
    }

    public static class DataBean {
        private int id;
        private String datetime;
        private int hours;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDatetime() {
            return datetime;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public int getHours() {
            return hours;
        }

        public void setHours(int hours) {
            this.hours = hours;
        }
    }
}
