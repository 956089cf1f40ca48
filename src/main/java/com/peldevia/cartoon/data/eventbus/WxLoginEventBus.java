package com.peldevia.cartoon.data.eventbus;

/**
 * Event carrying the code of a WeChat sign-in.
 */
public class WxLoginEventBus {

    /**
     * Code from the WeChat sign-in, held as given with no null check.
     */
    private String code;

    public WxLoginEventBus(String code) {
        this.code = code;
    }
}
