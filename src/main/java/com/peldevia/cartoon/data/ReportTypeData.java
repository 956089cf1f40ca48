package com.peldevia.cartoon.data;

import com.peldevia.cartoon.base.BaseHttpData;

import java.util.List;

/**
 * 举报类型
 */
public class ReportTypeData extends BaseHttpData {

    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
