package com.peldevia.cartoon;

/**
 * App-wide values: the gateway base URL found at start-up, the skin images and colours, and the
 * reader's image width on low-memory devices.
 */
public class Constants {

    private static final String CHANNEL = "xiaomi_com.mon.qucartoon";

    /**
     * Decode width of reader pages on low-memory devices; base info replaces it at start-up.
     */
    public static int LOAD_IMAGE_WIDTH_LOW_MEMORY = 500;

    /**
     * Null until URL discovery sets it; NetWorkApi reads it once, so it must be set before the
     * first request.
     */
    private static String sURL;

    public static String getURL() {
        return sURL;
    }

    public static void setURL(String url) {
        sURL = url;
    }

    /**
     * Writes the public field directly; code that reads it afterwards sees the new width.
     */
    public static void setLoadImageWidthLowMemory(int width) {
        LOAD_IMAGE_WIDTH_LOW_MEMORY = width;
    }

    /**
     * Whether this build is the one for the Tencent app store, whose ad tracking is reported.
     */
    public static boolean isYingyongbao() {
        // Decided only by the prefix of CHANNEL.
        return CHANNEL.startsWith("yingyongbao");
    }

    public static int getStartImage() {
        return R.mipmap.img_start;
    }

    public static int getLogo() {
        return R.mipmap.ic_launcher;
    }

    public static int getTabTextColor() {
        // ARGB, fully opaque.
        return 0xfff63f3f;
    }

    /**
     * Tab icons in tab order: home, category, ranking, bookcase, me.
     */
    public static int[] getHomeImageSelected() {
        // Each index must match getHomeImageNotSelected and the tab order.
        return new int[]{R.mipmap.icon_tab_home_selected, R.mipmap.icon_tab_type_selected,
                R.mipmap.icon_tab_ranking_selected, R.mipmap.icon_tab_bookcase_selected,
                R.mipmap.icon_tab_me_selected};
    }

    public static int[] getHomeImageNotSelected() {
        return new int[]{R.mipmap.icon_tab_home_normal, R.mipmap.icon_tab_type_normal,
                R.mipmap.icon_tab_ranking_normal, R.mipmap.icon_tab_bookcase_normal,
                R.mipmap.icon_tab_me_normal};
    }
}
