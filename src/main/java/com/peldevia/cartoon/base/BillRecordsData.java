/*
 * Bill record response: the shared envelope plus a list of Bean entries, each holding a type, a
 * datetime string and an int gold amount.
 */
package com.peldevia.cartoon.base;

import java.util.List;

/**
 * 账单记录
 */
public class BillRecordsData extends BaseHttpData {

    private List<Bean> data;

    public List<Bean> getData() {
        return data;
    }

    public static class Bean {
        private String type;
        private String datetime;
        private int gold;

        public String getType() {
            return type;
        }

        public String getDatetime() {
            return datetime;
        }

        public int getGold() {
            return gold;
        }
    }
}
