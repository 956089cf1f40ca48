/*
 * One share target with a display name and an int icon resource id; both fields have no setters
 * here.
 */
package com.peldevia.cartoon.data;

/**
 * 分享菜单的一项：名称和图标
 */
public class ShareDialogData {

    private String name;
    private int resId;

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }
}
