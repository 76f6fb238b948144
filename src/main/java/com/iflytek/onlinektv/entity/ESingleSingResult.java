package com.iflytek.onlinektv.entity;

/**
 * The result of one side of a sung song: the left (lr, the owner) or right (rr, the challenger)
 * singer, with its count (ct) and score (s). Each song item keeps its own.
 */
public class ESingleSingResult {

    private int ct;
    private int s;

    public int getCt() {
        return ct;
    }

    public void setCt(int ct) {
        this.ct = ct;
    }

    public int getS() {
        return s;
    }

    public void setS(int s) {
        this.s = s;
    }
}
