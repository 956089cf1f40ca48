/*
 * Parsed response holding a single share URL string, read through getUrl.
 */
package com.peldevia.cartoon.data;

import com.peldevia.cartoon.base.BaseHttpData;

/**
 * 分享链接，用于生成二维码
 */
public class GetShareUrlData extends BaseHttpData {

    private String url;

    public String getUrl() {
        return url;
    }
}
