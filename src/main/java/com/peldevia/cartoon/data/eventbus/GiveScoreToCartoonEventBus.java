/*
 * Event object carrying a bid and the score the user gave (myScore). Both are given in the
 * constructor and can be changed later through the setters.
 */
package com.peldevia.cartoon.data.eventbus;

public class GiveScoreToCartoonEventBus {

    private int bid;
    private int myScore;  //我打的分数

    public GiveScoreToCartoonEventBus(int bid, int myScore) {
        this.bid = bid;
        this.myScore = myScore;
    }

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public int getMyScore() {
        return myScore;
    }

    public void setMyScore(int myScore) {
        this.myScore = myScore;
    }
}
