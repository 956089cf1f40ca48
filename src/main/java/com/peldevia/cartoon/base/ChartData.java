/*
 * Feedback chat response whose Bean is both a parsed message and a row for a multi-type list,
 * picked by getItemType. The static factories build rows on the client and fill only the fields
 * that row kind needs, with itemType set from ChartAdapter constants; other beans get their row
 * kind through setItemType.
 */
package com.peldevia.cartoon.base;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.peldevia.cartoon.adapter.ChartAdapter;

import java.util.List;

/**
 * 意见反馈的聊天记录
 */
public class ChartData extends BaseHttpData {

    private List<Bean> data;

    public List<Bean> getData() {
        return data;
    }

    public static class Bean implements MultiItemEntity {
        /**
         * Set as the name on every bean made by createOtherBean.
         */
        private static final String ADMIN_NAME = "管理员";

        private int id;
        //1文字 2图片
        private int type;
        private String name;
        private String content;
        private String datetime;
        private int itemType;

        /**
         * A time row holds only datetime; id, type, name and content stay unset.
         */
        public static Bean createTimeBean(String datetime) {
            Bean bean = new Bean();
            bean.datetime = datetime;
            bean.itemType = ChartAdapter.ITEM_TIME;
            return bean;
        }

        public static Bean createSelfTextBean(int id, String content) {
            Bean bean = new Bean();
            bean.id = id;
            bean.type = 1;
            bean.content = content;
            bean.itemType = ChartAdapter.ITEM_SELF_TEXT;
            return bean;
        }

        /**
         * The image address is kept in content, with type 2.
         */
        public static Bean createSelfImageBean(int id, String imageUrl) {
            Bean bean = new Bean();
            bean.id = id;
            bean.type = 2;
            bean.content = imageUrl;
            bean.itemType = ChartAdapter.ITEM_SELF_IMAGE;
            return bean;
        }

        public static Bean createOtherBean(int type, int id, String content) {
            Bean bean = new Bean();
            bean.id = id;
            bean.type = type;
            bean.name = ADMIN_NAME;
            bean.content = content;
            // Any type other than 1 becomes an image row; type 2 gives ITEM_OTHER_IMAGE.
            bean.itemType = type == 1 ? ChartAdapter.ITEM_OTHER_MESSAGE : ChartAdapter.ITEM_OTHER_IMAGE;
            return bean;
        }

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getDatetime() {
            return datetime;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }
}
