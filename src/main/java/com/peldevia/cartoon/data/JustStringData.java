/*
 * Response model that gathers loosely related values returned by several requests, mixing int and
 * String fields. Each getter and setter stores or returns its field unchanged, and nothing is
 * derived. Int fields read 0 and String fields read null until they are set.
 */
package com.peldevia.cartoon.data;

import com.peldevia.cartoon.base.BaseHttpData;

public class JustStringData extends BaseHttpData {

    private String acc;
    private int qd_gold;
    private int signType;

    public String getVip_date() {
        return vip_date;
    }

    public void setVip_date(String vip_date) {
        this.vip_date = vip_date;
    }

    public String getVip_card_days() {
        return vip_card_days;
    }

    public void setVip_card_days(String vip_card_days) {
        this.vip_card_days = vip_card_days;
    }

    private String vip_date;
    /**
     * vip_card_days is a String, not an int, so a caller that needs a number must parse it.
     */
    private String vip_card_days;

    public int getSignType() {
        return signType;
    }

    public void setSignType(int signType) {
        this.signType = signType;
    }

    public int getQd_gold() {
        return qd_gold;
    }

    public void setQd_gold(int qd_gold) {
        this.qd_gold = qd_gold;
    }

    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }


    public String getAcc() {
        return acc;
    }

    public void setAcc(String acc) {
        this.acc = acc;
    }

    public int getNew_id() {
        return new_id;
    }

    public void setNew_id(int new_id) {
        this.new_id = new_id;
    }

    private int new_id;
}
