package com.peldevia.cartoon.data.eventbus;

/**
 * Event carrying the chapter id picked in the reader's chapter list.
 */
public class ReadbookSelectCapterEventBus {

    /**
     * Chapter id stored as given; no range check, so subscribers must validate it.
     */
    private int cid;

    public ReadbookSelectCapterEventBus(int cid) {
        this.cid = cid;
    }

    public int getCid() {
        return cid;
    }
}
