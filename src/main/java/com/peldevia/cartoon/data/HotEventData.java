/*
 * Parsed list of event entries, each with an image, a link, an is_end flag and a client-set image
 * wrapper.
 */
package com.peldevia.cartoon.data;

import com.peldevia.cartoon.base.BaseHttpData;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;

import java.util.List;

/**
 * 热门活动
 */
public class HotEventData extends BaseHttpData {

    private List<EventBean> event;

    public List<EventBean> getEvent() {
        return event;
    }

    public static class EventBean {
        private String img;
        private String url;
        /**
         * Parsed flag with no setter; it stays false when the response leaves it out.
         */
        private boolean is_end;
        /**
         * Client-set; null until setMyGlideUrlData is called.
         */
        private MyGlideUrlData mMyGlideUrlData;

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }

        public boolean isIs_end() {
            return is_end;
        }

        public MyGlideUrlData getMyGlideUrlData() {
            return mMyGlideUrlData;
        }

        public void setMyGlideUrlData(MyGlideUrlData myGlideUrlData) {
            mMyGlideUrlData = myGlideUrlData;
        }
    }
}
