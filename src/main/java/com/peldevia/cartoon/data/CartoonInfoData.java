/*
 * Holds one comic's detail response and acts as a data-binding Observable, so bound views refresh
 * when client-side state changes. Generated binding code reads the getters marked @Bindable. Only
 * setters that call notifyChange push an update: fields with no setter are filled by parsing and
 * announce nothing. Callbacks live in a PropertyChangeRegistry that is created lazily and guarded
 * by this object's monitor.
 */
package com.peldevia.cartoon.data;

import android.databinding.Bindable;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import com.peldevia.cartoon.base.BaseHttpData;

/**
 * 漫画详情，ActivityCartoonCoverBinding 观察它。currentOrderDesc 为章节排序（1 正序，2 倒序），position 为选中的标签页（0 详情，1 目录）；
 * 这两项和 lastReadTitle、vipHint、noVipHint 由客户端填写。setter 传给 notifyChange 的数字须与绑定类中的属性 id 一致
 */
public class CartoonInfoData extends BaseHttpData implements Observable {

    private int id;
    private String title;
    private String author;
    private String tag;
    private String tagSpecial;
    private String score;
    private String cover;
    private String description;
    private boolean is_end;
    private int chapter_count;
    private boolean collection;
    private boolean vip;
    private int my_score;
    private int first_chapter;
    private String first_chapter_title;
    /**
     * Starts at 1, ascending, until setCurrentOrderDesc changes it.
     */
    private int currentOrderDesc = 1;
    private int position;
    private String lastReadTitle;
    private String vipHint;
    private String noVipHint;

    public int getId() {
        return id;
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    @Bindable
    public String getAuthor() {
        return author;
    }

    public String getTag() {
        return tag;
    }

    @Bindable
    public String getTagSpecial() {
        return tagSpecial;
    }

    @Bindable
    public String getScore() {
        return score;
    }

    @Bindable
    public String getCover() {
        return cover;
    }

    @Bindable
    public String getDescription() {
        return description;
    }

    @Bindable
    public boolean isIs_end() {
        return is_end;
    }

    @Bindable
    public int getChapter_count() {
        return chapter_count;
    }

    @Bindable
    public boolean isCollection() {
        return collection;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
        // Tells every registered callback that this property changed, so the bound favourite state
        // redraws straight after the toggle.
        notifyChange(27);
    }

    public boolean isVip() {
        return vip;
    }

    public int getMy_score() {
        return my_score;
    }

    public void setMy_score(int my_score) {
        this.my_score = my_score;
    }

    public int getFirst_chapter() {
        return first_chapter;
    }

    @Bindable
    public String getFirst_chapter_title() {
        return first_chapter_title;
    }

    @Bindable
    public int getCurrentOrderDesc() {
        return currentOrderDesc;
    }

    public void setCurrentOrderDesc(int currentOrderDesc) {
        this.currentOrderDesc = currentOrderDesc;
        notifyChange(4);
    }

    @Bindable
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
        notifyChange(36);
    }

    @Bindable
    public String getLastReadTitle() {
        return lastReadTitle;
    }

    public void setLastReadTitle(String lastReadTitle) {
        this.lastReadTitle = lastReadTitle;
        notifyChange(23);
    }

    @Bindable
    public String getVipHint() {
        return vipHint;
    }

    public void setVipHint(String vipHint) {
        this.vipHint = vipHint;
        notifyChange(20);
    }

    @Bindable
    public String getNoVipHint() {
        return noVipHint;
    }

    public void setNoVipHint(String noVipHint) {
        this.noVipHint = noVipHint;
        notifyChange(14);
    }

    /**
     * transient keeps the registry out of serialized or parsed state. An instance built without
     * running field initializers can hold null here, and every method that touches the registry
     * therefore recreates it or skips it when it is missing.
     */
    private transient PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();

    /**
     * synchronized so that adding, removing and notifying never touch the registry at the same
     * time. Callbacks run on the calling thread while this object's lock is held.
     */
    private synchronized void notifyChange(int propertyId) {
        if (propertyChangeRegistry == null) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.notifyChange(this, propertyId);
    }

    @Override
    public synchronized void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        if (propertyChangeRegistry == null) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.add(callback);
    }

    @Override
    public synchronized void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        if (propertyChangeRegistry != null) {
            propertyChangeRegistry.remove(callback);
        }
    }
}
