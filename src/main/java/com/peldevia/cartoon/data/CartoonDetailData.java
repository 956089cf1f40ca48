/*
 * Chapter read response that data binding observes and that can travel in a Parcel. Four getters
 * are @Bindable, but only setLeftMoney and setVipHintText notify, so only those two values refresh
 * bound views after binding. The Parcel constructor reads the fields in the order writeToParcel
 * writes them, with booleans stored as one byte each. Callbacks live in a transient registry that
 * is created again if found null.
 */
package com.peldevia.cartoon.data;

import android.databinding.Bindable;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;
import android.os.Parcel;
import android.os.Parcelable;

import com.peldevia.cartoon.base.BaseHttpData;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;

import java.util.List;

/**
 * 阅读的章节：id 为实际显示的章节，need_buy 为 true 时需购买，data 为图片地址。FragmentCartoonDetailRechargeBinding 观察它，
 * setter 传给 notifyChange 的数字须与绑定类中的属性 id 一致；leftMoney、vipHintText、userIsVip 由客户端填写
 */
public class CartoonDetailData extends BaseHttpData implements Observable, Parcelable {

    private String id;
    private String bid;
    private String title;
    private List<String> data;
    private boolean need_buy;
    private String price;
    /**
     * A float, so it is parcelled with writeFloat and readFloat.
     */
    private float use_gold;
    private boolean use_tyj;
    private int left_tyj;
    private boolean is_collection;
    private int my_score;
    private boolean vip_free;
    private String leftMoney;
    private String vipHintText;
    private boolean userIsVip;
    /**
     * Not parcelled, so it comes back null after unparcelling.
     */
    private List<MyGlideUrlData> mMyGlideUrlDataList;

    public String getId() {
        return id;
    }

    public String getBid() {
        return bid;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getData() {
        return data;
    }

    @Bindable
    public boolean isNeed_buy() {
        return need_buy;
    }

    public String getPrice() {
        return price;
    }

    public float getUse_gold() {
        return use_gold;
    }

    public boolean isUse_tyj() {
        return use_tyj;
    }

    @Bindable
    public int getLeft_tyj() {
        return left_tyj;
    }

    public boolean isIs_collection() {
        return is_collection;
    }

    public int getMy_score() {
        return my_score;
    }

    public void setMy_score(int my_score) {
        this.my_score = my_score;
    }

    public boolean isVip_free() {
        return vip_free;
    }

    @Bindable
    public String getLeftMoney() {
        return leftMoney;
    }

    public void setLeftMoney(String leftMoney) {
        this.leftMoney = leftMoney;
        // Tells every registered callback that this property changed, so bound views read
        // getLeftMoney again.
        notifyChange(29);
    }

    @Bindable
    public String getVipHintText() {
        return vipHintText;
    }

    public void setVipHintText(String vipHintText) {
        this.vipHintText = vipHintText;
        // Same pattern as setLeftMoney, for getVipHintText.
        notifyChange(28);
    }

    public void setUserIsVip(boolean userIsVip) {
        // No notification is sent, so bound views do not refresh from this setter.
        this.userIsVip = userIsVip;
    }

    public List<MyGlideUrlData> getMyGlideUrlDataList() {
        return mMyGlideUrlDataList;
    }

    public void setMyGlideUrlDataList(List<MyGlideUrlData> myGlideUrlDataList) {
        mMyGlideUrlDataList = myGlideUrlDataList;
    }

    public CartoonDetailData() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them; the image list is not parcelled.
     */
    protected CartoonDetailData(Parcel in) {
        this.id = in.readString();
        this.bid = in.readString();
        this.title = in.readString();
        // Pairs with writeStringList; a null list written there reads back as null.
        this.data = in.createStringArrayList();
        // A non-zero byte means true, matching the 1 or 0 written by writeToParcel.
        this.need_buy = in.readByte() != 0;
        this.price = in.readString();
        this.use_gold = in.readFloat();
        this.use_tyj = in.readByte() != 0;
        this.left_tyj = in.readInt();
        this.is_collection = in.readByte() != 0;
        this.my_score = in.readInt();
        this.vip_free = in.readByte() != 0;
        this.leftMoney = in.readString();
        this.vipHintText = in.readString();
        this.userIsVip = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.bid);
        dest.writeString(this.title);
        dest.writeStringList(this.data);
        // Each boolean is written as byte 1 or 0, in the same place the constructor reads it.
        dest.writeByte(this.need_buy ? (byte) 1 : (byte) 0);
        dest.writeString(this.price);
        dest.writeFloat(this.use_gold);
        dest.writeByte(this.use_tyj ? (byte) 1 : (byte) 0);
        dest.writeInt(this.left_tyj);
        dest.writeByte(this.is_collection ? (byte) 1 : (byte) 0);
        dest.writeInt(this.my_score);
        dest.writeByte(this.vip_free ? (byte) 1 : (byte) 0);
        dest.writeString(this.leftMoney);
        dest.writeString(this.vipHintText);
        dest.writeByte(this.userIsVip ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Parcelable requires a static field named CREATOR; it rebuilds objects through the Parcel
     * constructor.
     */
    public static final Creator<CartoonDetailData> CREATOR = new Creator<CartoonDetailData>() {
        @Override
        public CartoonDetailData createFromParcel(Parcel source) {
            return new CartoonDetailData(source);
        }

        @Override
        public CartoonDetailData[] newArray(int size) {
            return new CartoonDetailData[size];
        }
    };

    /**
     * Transient and outside the parcel, so callbacks never travel with the data.
     */
    private transient PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();

    /**
     * Synchronized on the object, like add and remove, so notifying and changing callbacks never
     * overlap.
     */
    private synchronized void notifyChange(int propertyId) {
        if (propertyChangeRegistry == null) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.notifyChange(this, propertyId);
    }

    @Override
    public synchronized void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        // Creates the registry again if it is null, so adding a callback always succeeds.
        if (propertyChangeRegistry == null) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.add(callback);
    }

    @Override
    public synchronized void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        // With no registry there is no callback to remove, so nothing happens.
        if (propertyChangeRegistry != null) {
            propertyChangeRegistry.remove(callback);
        }
    }
}
