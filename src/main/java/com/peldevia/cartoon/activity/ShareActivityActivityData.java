/*
 * Carries the share-info reply and acts as a data-binding Observable. Each setter stores its value
 * and then calls notifyChange with a fixed property id, so bound views refresh. The callback
 * registry is transient, so serialization skips it. Every method that uses the registry first
 * checks for null and creates one when it is missing.
 */
package com.peldevia.cartoon.activity;

import android.databinding.Bindable;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import com.peldevia.cartoon.base.BaseHttpData;

public class ShareActivityActivityData extends BaseHttpData implements Observable {
    private String share_key;
    private String share_link;
    private String share_img;
    private String share_info;
    private int share_count;

    @Bindable
    public String getShare_key() {
        return share_key;
    }

    public void setShare_key(String share_key) {
        this.share_key = share_key;
        notifyChange(5);
    }

    @Bindable
    public String getShare_link() {
        return share_link;
    }

    public void setShare_link(String share_link) {
        this.share_link = share_link;
        notifyChange(32);
    }

    @Bindable
    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
        notifyChange(16);
    }

    @Bindable
    public String getShare_info() {
        return share_info;
    }

    public void setShare_info(String share_info) {
        this.share_info = share_info;
        notifyChange(24);
    }

    private transient PropertyChangeRegistry propertyChangeRegistry =
            new PropertyChangeRegistry();

    /**
     * Synchronized together with add and remove, so concurrent callers share one registry instead
     * of each creating its own.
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
        // With no registry, no callback was ever added, so there is nothing to remove.
        if (propertyChangeRegistry != null) {
            propertyChangeRegistry.remove(callback);
        }
    }

    @Bindable
    public int getShare_count() {
        return share_count;
    }

    public void setShare_count(int share_count) {
        this.share_count = share_count;
        notifyChange(33);
    }
}
