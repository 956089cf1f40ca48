package com.peldevia.cartoon.data.eventbus;

/**
 * Event carrying the route of a tapped push message.
 */
public class ClickPushEventBus {

    /**
     * Route text, stored as given with no null or format check.
     */
    private String url;

    public ClickPushEventBus(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
