/*
 * Wraps a HashMap so it can be passed as a Parcelable. The whole map is written and read back as a
 * single Serializable value, so its keys and values must be serializable for writing to succeed.
 */
package com.peldevia.cartoon.base;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * 实现序列化
 */

public class ParcelHashMap<K,V> implements Parcelable {


    private HashMap<K,V> map;

    public HashMap<K,V> getMap() {
        return map;
    }

    public void setMap(HashMap<K,V> map) {
        this.map = map;
    }




    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.map);
    }

    public ParcelHashMap() {
    }

    public ParcelHashMap(HashMap<K, V> map) {
        this.map = map;
    }

    protected ParcelHashMap(Parcel in) {
        // Unchecked cast: the key and value types are not checked when the map is read back.
        this.map = (HashMap<K, V>) in.readSerializable();
    }

    public static final Creator<ParcelHashMap> CREATOR = new Creator<ParcelHashMap>() {
        @Override
        public ParcelHashMap createFromParcel(Parcel source) {
            return new ParcelHashMap(source);
        }

        @Override
        public ParcelHashMap[] newArray(int size) {
            return new ParcelHashMap[size];
        }
    };
}
