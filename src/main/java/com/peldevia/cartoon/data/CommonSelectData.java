/*
 * Selectable list item that pairs a display name with a string key and two flags, selected and
 * selectAll. The three constructors derive the key from an int id, from the name itself, or from a
 * given string. Both flag setters return this, so calls can be chained.
 */
package com.peldevia.cartoon.data;

/**
 * 记录当前选中的状态，默认为false
 */

public class CommonSelectData {

    private String name;
    private boolean selected=false;
    private String key;
    private boolean selectAll;

    public CommonSelectData(int id, String name) {
        this.name = name;
        // Example: id 7 gives the key "7".
        key = Integer.toString(id);
    }


    public CommonSelectData(String name) {
        this.name = name;
        // The key is the name itself, so two items with the same name have the same key.
        key = name;
    }

    public CommonSelectData(String id, String name) {
        this.name = name;
        key = id;
    }

    public boolean isSelected() {
        return selected;
    }

    public CommonSelectData setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isSelectAll() {
        return selectAll;
    }

    public CommonSelectData setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
        return this;
    }

    @Override
    public String toString() {
        // selectAll is not included in the text.
        return "CommonSelectData{" +
                "name='" + name + '\'' +
                ", selected=" + selected +
                ", key='" + key + '\'' +
                '}';
    }
}
