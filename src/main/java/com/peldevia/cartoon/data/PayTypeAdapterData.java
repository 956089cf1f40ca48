/*
 * One payment option in a selectable list; selected is the only mutable field.
 */
package com.peldevia.cartoon.data;

/**
 * 支付方式：key 为支付类型，resId 为图标
 */
public class PayTypeAdapterData {

    private String key;
    private String name;
    private int resId;
    /**
     * Has a setter but no getter here, so nothing in this class reads it back; it is false until
     * set.
     */
    private boolean selected;

    public PayTypeAdapterData(String key, String name, int resId) {
        this.key = key;
        this.name = name;
        this.resId = resId;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
