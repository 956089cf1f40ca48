package com.peldevia.cartoon.data.eventbus;

/**
 * Event sent after a chapter is bought with gold, carrying the chapter id.
 */
public class BuyCapterEventBus {

    /**
     * Chapter id; there is no setter, so every subscriber sees one value.
     */
    private int id;

    public BuyCapterEventBus(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
