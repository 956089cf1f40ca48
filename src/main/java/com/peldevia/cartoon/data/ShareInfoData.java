/*
 * Response that adds one link string to the BaseHttpData fields.
 */
package com.peldevia.cartoon.data;

import com.peldevia.cartoon.base.BaseHttpData;

/**
 * 漫画的分享链接
 */
public class ShareInfoData extends BaseHttpData {

    private String link;
}
