/*
 * Account response shared by login, registration and profile calls. Its setters let the client
 * update the stored copy after later calls change a value. Values such as gold and tyj are kept as
 * strings, so any arithmetic needs parsing by the caller.
 */
package com.peldevia.cartoon.data;

import com.peldevia.cartoon.base.BaseHttpData;

/**
 * 登录、注册和用户信息。vip_date 为 "yyyy-MM-dd HH:mm:ss"，空串表示从未开通 VIP；account 由客户端填写
 */
public class LoginData extends BaseHttpData {

    private String uid;
    private String token;
    /**
     * Client-set and separate from acc, which has only a getter; reading one never returns the
     * other.
     */
    private String account;
    private String acc;
    private String pwd;
    private boolean is_reg;
    /**
     * A String, so setGold stores whatever it receives without checking that it is a number.
     */
    private String gold;
    private String tyj;
    /**
     * Parsing an empty string with a date pattern throws, so test for empty before parsing. null
     * is not converted to empty here.
     */
    private String vip_date;
    private boolean qd;
    private boolean is_auto;
    private boolean acc_modified;
    private boolean bind_mobile;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAcc() {
        return acc;
    }

    public String getPwd() {
        return pwd;
    }

    public boolean isIs_reg() {
        return is_reg;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public String getTyj() {
        return tyj;
    }

    public String getVip_date() {
        return vip_date;
    }

    public void setVip_date(String vip_date) {
        this.vip_date = vip_date;
    }

    public boolean isQd() {
        return qd;
    }

    public boolean isIs_auto() {
        return is_auto;
    }

    public boolean isAcc_modified() {
        return acc_modified;
    }

    public void setAcc_modified(boolean acc_modified) {
        this.acc_modified = acc_modified;
    }

    public boolean isBind_mobile() {
        return bind_mobile;
    }

    public void setBind_mobile(boolean bind_mobile) {
        this.bind_mobile = bind_mobile;
    }
}
