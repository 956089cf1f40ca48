/*
 * Response listing trial tickets; each item carries only its datetime as a string, which this
 * class never parses.
 */
package com.peldevia.cartoon.data;

import com.peldevia.cartoon.base.BaseHttpData;

import java.util.List;

/**
 * 体验券
 */
public class TicketData extends BaseHttpData {

    private List<Bean> items;

    public List<Bean> getItems() {
        return items;
    }

    public static class Bean {
        private String datetime;

        public String getDatetime() {
            return datetime;
        }
    }
}
