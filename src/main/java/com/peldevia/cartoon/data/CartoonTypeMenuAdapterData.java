/*
 * Plain holder for one filter-menu entry. The selected flag is its only field that can change
 * after construction.
 */
package com.peldevia.cartoon.data;

/**
 * 分类筛选菜单的一项：name 显示，key 作为请求参数
 */
public class CartoonTypeMenuAdapterData {

    private String name;
    private String key;
    private boolean selected;

    public CartoonTypeMenuAdapterData(String name, String key) {
        this.name = name;
        this.key = key;
    }

    public CartoonTypeMenuAdapterData(String name, String key, boolean selected) {
        // Delegates to the two-argument constructor so name and key are assigned in one place.
        // selected stays false when the shorter constructor is used.
        this(name, key);
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
