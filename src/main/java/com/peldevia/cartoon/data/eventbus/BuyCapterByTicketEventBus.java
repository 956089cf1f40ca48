/*
 * Event object pairing a chapter id with the number of tickets left. The constructor takes the id
 * first and the ticket count second, the reverse of the field order.
 */
package com.peldevia.cartoon.data.eventbus;

public class BuyCapterByTicketEventBus {

    private int leftTicketCount; //剩余的票数
    private int id; //章节id

    public BuyCapterByTicketEventBus(int id, int leftTicketCount) {
        this.id = id;
        this.leftTicketCount = leftTicketCount;
    }

    public int getLeftTicketCount() {
        return leftTicketCount;
    }

    public void setLeftTicketCount(int leftTicketCount) {
        this.leftTicketCount = leftTicketCount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
