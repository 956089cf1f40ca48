/*
 * Parsed list of tickets, each with an id, a datetime string and an hour count.
 */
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

    public static class DataBean {
        private int id;
        private String datetime;
        /**
         * An int count. datetime beside it stays a raw string, so no date arithmetic happens here.
         */
        private int hours;

        public int getId() {
            return id;
        }

        public String getDatetime() {
            return datetime;
        }

        public int getHours() {
            return hours;
        }
    }
}
