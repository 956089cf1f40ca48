package com.peldevia.cartoon.data;

/**
 * 支付方式：key 为支付类型，resId 为图标
 */
public class PayTypeAdapterData {

    private String key;
    private String name;
    private int resId;
    private boolean selected;

    public PayTypeAdapterData(String key, String name, int resId) {
        this.key = key;
        this.name = name;
        this.resId = resId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
