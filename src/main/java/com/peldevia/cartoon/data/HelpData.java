/*
 * Help list row whose constructor-supplied type also serves as its adapter item type. showDesc
 * starts false and is the only field that changes after construction.
 */
package com.peldevia.cartoon.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 充值页的帮助条目：type 1 为标题，2 为可展开的问题，desc 为 Html 答案
 */
public class HelpData implements MultiItemEntity {

    private int type;
    private String text;
    private String desc;
    private boolean showDesc;

    public HelpData(int type, String text, String desc) {
        this.type = type;
        this.text = text;
        this.desc = desc;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isShowDesc() {
        return showDesc;
    }

    public void setShowDesc(boolean showDesc) {
        this.showDesc = showDesc;
    }

    @Override
    public int getItemType() {
        // Returns the same value as getType, so the constructor's type both labels the entry and
        // selects its adapter layout.
        return type;
    }
}
