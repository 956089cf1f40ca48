package com.peldevia.cartoon.data.eventbus;

/**
 * Event asking the bookcase to show the tab at this position.
 */
public class ShowBookcasePositionEventBus {

    /**
     * Tab index, stored unchecked; receivers must keep it within the tab count.
     */
    private int position;

    public ShowBookcasePositionEventBus(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
