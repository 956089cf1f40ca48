/*
 * Holds one single-choice list row; selected is the only mutable field.
 */
package com.peldevia.cartoon.data;

/**
 * 单选列表的一项：name 显示，key 为选中后回传的值
 */
public class CommonSelectListData {

    private String name;
    private String key;
    private boolean selected;

    /**
     * The argument order is key then name, the reverse of CartoonTypeMenuAdapterData, so swapping
     * them shows the key as the label.
     */
    public CommonSelectListData(String key, String name) {
        this.key = key;
        this.name = name;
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
