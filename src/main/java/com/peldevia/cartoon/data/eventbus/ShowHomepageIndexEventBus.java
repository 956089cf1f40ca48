package com.peldevia.cartoon.data.eventbus;

/**
 * Event asking the home page to show the bottom tab at this position.
 */
public class ShowHomepageIndexEventBus {

    /**
     * Bottom tab index, stored without a range check; receivers must bound it.
     */
    private int position;

    public ShowHomepageIndexEventBus(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
