/*
 * Holds app state reached through static methods, plus two values that live only for the process.
 * Those two, the server time offset and the share url, sit on one singleton instance. Login data
 * and base info are read from SharedPreferences as JSON on first use and cached in static fields,
 * and each setter updates the cache and storage together. The other settings are read from and
 * written to storage on every call.
 */
package com.peldevia.cartoon;

import android.os.Build;
import android.text.TextUtils;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.peldevia.cartoon.data.BaseInfoData;
import com.peldevia.cartoon.data.GetShareUrlData;
import com.peldevia.cartoon.data.LoginData;
import com.peldevia.cartoon.util.AutoSizeTool;
import com.peldevia.cartoon.util.NormalUtil;
import com.peldevia.cartoon.util.SPUtils;

/**
 * Login state, server base info and the user's settings. Login data, base info and settings are
 * kept in SharedPreferences; the server time offset and the share url only for the process.
 */
public class AppConfig {

    private static final String KEY_LOGIN_DATA = "login_data";
    private static final String KEY_BASE_INFO_DATA = "base_info_data";
    private static final String KEY_LAST_LOAD_ACCOUNT = "last_load_account";
    private static final String KEY_HAS_AUTO_REGISTER = "has_auto_register";
    private static final String KEY_AUTO_REGISTER_PASSWORD = "auto_register_password";
    private static final String KEY_ACCHIVE_PUSH_ID = "acchive_push_id";
    private static final String KEY_READING_DIRECTLY = "reading_directly";
    private static final String KEY_USER_GUIDE_VIP = "user_guide_vip";
    private static final String KEY_USER_GUIDE_TICKET = "user_guide_ticket";
    /**
     * These three keys are prefixes; the book id is appended, so each book gets its own entry, for
     * example "capter_id_42" for book "42".
     */
    private static final String KEY_CAPTER_ID = "capter_id_";
    private static final String KEY_CAPTER_TITLE = "capter_title_";
    private static final String KEY_NEED_SHOW_LOVE_DIALOG = "need_show_love_dialog_";

    /**
     * The only instance; only the process-lived values need it, and the rest is static.
     */
    private static final AppConfig INSTANCE = new AppConfig();
    private static final Gson GSON = new Gson();

    /**
     * Null both before the first read and when nothing is stored. In the second case every get
     * reads storage again.
     */
    private static LoginData sLoginData;
    private static BaseInfoData sBaseInfoData;

    /**
     * Server time minus device time, in milliseconds.
     */
    private long mServiceTime;
    private GetShareUrlData mShareUrlData;

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public long getServiceTime() {
        return mServiceTime;
    }

    public void setServiceTime(long serviceTime) {
        mServiceTime = serviceTime;
    }

    public GetShareUrlData getShareUrlData() {
        return mShareUrlData;
    }

    public void setShareUrlData(GetShareUrlData shareUrlData) {
        mShareUrlData = shareUrlData;
    }

    /**
     * True until it is set to false for this book.
     */
    public boolean getIsNeedShowLoveDialog(String bid) {
        // The cast expects a Boolean under this key, which setIsNeedShowLoveDialog writes.
        return (boolean) SPUtils.get(KEY_NEED_SHOW_LOVE_DIALOG + bid, true);
    }

    public void setIsNeedShowLoveDialog(String bid, boolean isNeedShow) {
        SPUtils.put(KEY_NEED_SHOW_LOVE_DIALOG + bid, isNeedShow);
    }

    /**
     * The object handed out is shared, so changes made to it are seen by every caller but are
     * stored only by the next setLoginData.
     */
    public static LoginData getLoginData() {
        if (sLoginData == null) {
            String json = (String) SPUtils.get(KEY_LOGIN_DATA, "");
            if (!TextUtils.isEmpty(json)) {
                // Gson builds a new object from the stored JSON; from then on the cached object is
                // returned.
                sLoginData = GSON.fromJson(json, LoginData.class);
            }
        }
        return sLoginData;
    }

    /**
     * Null logs out.
     */
    public static void setLoginData(LoginData loginData) {
        sLoginData = loginData;
        // Cache and storage change together, so a restart loads the same login that was set here.
        SPUtils.put(KEY_LOGIN_DATA, loginData == null ? null : GSON.toJson(loginData));
    }

    public static String getUid() {
        LoginData loginData = getLoginData();
        return loginData == null ? null : loginData.getUid();
    }

    public static String getToken() {
        LoginData loginData = getLoginData();
        return loginData == null ? null : loginData.getToken();
    }

    public static boolean isLogin() {
        // A login counts only when both the uid and the token are non-empty.
        return !TextUtils.isEmpty(getUid()) && !TextUtils.isEmpty(getToken());
    }

    /**
     * A logged-in user whose paid VIP has not expired yet.
     */
    public static boolean isRechargeVip() {
        if (!isLogin()) {
            return false;
        }
        // getLoginData is non-null here because isLogin passed. The VIP date is converted to
        // milliseconds and compared with the device clock, not corrected by the server offset.
        return NormalUtil.getTimeLong(getLoginData().getVip_date()) > System.currentTimeMillis();
    }

    public static BaseInfoData getBaseInfoData() {
        if (sBaseInfoData == null) {
            String json = (String) SPUtils.get(KEY_BASE_INFO_DATA, "");
            if (!TextUtils.isEmpty(json)) {
                sBaseInfoData = GSON.fromJson(json, BaseInfoData.class);
            }
        }
        return sBaseInfoData;
    }

    public static void setBaseInfoData(BaseInfoData baseInfoData) {
        sBaseInfoData = baseInfoData;
        SPUtils.put(KEY_BASE_INFO_DATA, baseInfoData == null ? null : GSON.toJson(baseInfoData));
    }

    /**
     * Whether the server has the VIP program switched on.
     */
    public static boolean isBaseInfoDataVip() {
        BaseInfoData baseInfoData = getBaseInfoData();
        // This is false until base info has been set once.
        return baseInfoData != null && baseInfoData.isVip();
    }

    /**
     * Sharing, exchange and ticket entries are hidden while the server reports review mode.
     */
    public static boolean needShowShare() {
        BaseInfoData baseInfoData = getBaseInfoData();
        return baseInfoData != null && !baseInfoData.isIs_review();
    }

    /**
     * Whether this device's model is in the server's comma separated list of low-end phones.
     */
    public static boolean isLowPhone() {
        BaseInfoData baseInfoData = getBaseInfoData();
        // An empty or missing list means no device is treated as low-end.
        if (baseInfoData == null || TextUtils.isEmpty(baseInfoData.getLow_phone())) {
            return false;
        }
        for (String model : baseInfoData.getLow_phone().split(",")) {
            // Entries are trimmed and compared ignoring case. For example, a list "MI 8, Redmi 5A"
            // matches the model "redmi 5a" through its second entry.
            if (model.trim().equalsIgnoreCase(Build.MODEL)) {
                return true;
            }
        }
        return false;
    }

    public static String getLastLoadAccount() {
        return (String) SPUtils.get(KEY_LAST_LOAD_ACCOUNT, "");
    }

    public static void setLastLoadAccount(String account) {
        SPUtils.put(KEY_LAST_LOAD_ACCOUNT, account);
    }

    public static boolean getHasAutoRegister() {
        return (boolean) SPUtils.get(KEY_HAS_AUTO_REGISTER, false);
    }

    public static void setHasAutoRegister(boolean hasAutoRegister) {
        SPUtils.put(KEY_HAS_AUTO_REGISTER, hasAutoRegister);
    }

    public static String getAutoRegisterPassword() {
        return (String) SPUtils.get(KEY_AUTO_REGISTER_PASSWORD, "");
    }

    public static void setAutoRegisterPassword(String password) {
        SPUtils.put(KEY_AUTO_REGISTER_PASSWORD, password);
    }

    /**
     * Whether push messages are received; on by default.
     */
    public static boolean isAcchivePushId() {
        return (boolean) SPUtils.get(KEY_ACCHIVE_PUSH_ID, true);
    }

    public static void setisAcchivePushId(boolean acchivePushId) {
        SPUtils.put(KEY_ACCHIVE_PUSH_ID, acchivePushId);
    }

    /**
     * Buying a paid chapter without asking: 1 on, 2 off, 0 while never chosen.
     */
    public static int isReadingDirectly() {
        // The cast expects an Integer stored by setIsReadingDirectly.
        return (int) SPUtils.get(KEY_READING_DIRECTLY, 0);
    }

    public static void setIsReadingDirectly(int readingDirectly) {
        SPUtils.put(KEY_READING_DIRECTLY, readingDirectly);
    }

    public static boolean getIsShowUserGuideVip() {
        return (boolean) SPUtils.get(KEY_USER_GUIDE_VIP, true);
    }

    public static void setIsUserGuideVip(boolean isShow) {
        SPUtils.put(KEY_USER_GUIDE_VIP, isShow);
    }

    public static boolean getIsShowUserGuideTicket() {
        return (boolean) SPUtils.get(KEY_USER_GUIDE_TICKET, true);
    }

    public static void setIsUserGuideTicket(boolean isShow) {
        SPUtils.put(KEY_USER_GUIDE_TICKET, isShow);
    }

    /**
     * The last chapter read in a book, by book id; empty when none was read.
     */
    public static void saveCapterId(String bid, String capterId) {
        SPUtils.put(KEY_CAPTER_ID + bid, capterId);
    }

    public static String getCapterId(String bid) {
        return (String) SPUtils.get(KEY_CAPTER_ID + bid, "");
    }

    public static void saveCapterTitle(String bid, String capterTitle) {
        SPUtils.put(KEY_CAPTER_TITLE + bid, capterTitle);
    }

    public static String getCapterTitle(String bid) {
        return (String) SPUtils.get(KEY_CAPTER_TITLE + bid, "");
    }

    /**
     * This gives the same value as getCapterTitle.
     */
    public static String getCapterName(String bid) {
        return getCapterTitle(bid);
    }

    public static int getDp10() {
        // 10dp converted to pixels for the current screen.
        return AutoSizeTool.dp2px(10);
    }

    public static RequestOptions getRoundRequestOptions() {
        return createRoundRequestOptions(R.drawable.glide_place_holder_dp0, R.drawable.glide_place_holder_dp0);
    }

    public static RequestOptions getRoundRequestOptions_1_1() {
        return createRoundRequestOptions(R.drawable.glide_place_holder_dp0, R.drawable.glide_place_holder_dp0);
    }

    public static RequestOptions getRoundRequestOptions_3_1() {
        return createRoundRequestOptions(R.drawable.glide_place_holder_dp0, R.drawable.glide_place_holder_dp0);
    }

    public static RequestOptions getRoundRequestOptions_3_4() {
        return createRoundRequestOptions(R.mipmap.icon_place_holder_3_4, R.mipmap.icon_place_err_3_4);
    }

    public static RequestOptions getRoundRequestOptions_8_5() {
        return createRoundRequestOptions(R.mipmap.icon_place_holder_8_5, R.mipmap.icon_place_holder_8_5);
    }

    /**
     * Centre-cropped with 4dp rounded corners; the ratio in the caller's name only picks the
     * placeholder.
     */
    private static RequestOptions createRoundRequestOptions(int placeholder, int error) {
        // Each call builds new options. CenterCrop runs before RoundedCorners, so the corners are
        // cut from the already cropped image.
        return new RequestOptions()
                .placeholder(placeholder)
                .error(error)
                .transform(new CenterCrop(), new RoundedCorners(AutoSizeTool.dp2px(4)));
    }
}
