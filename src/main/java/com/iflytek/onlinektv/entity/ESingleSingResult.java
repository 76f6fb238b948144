package com.iflytek.onlinektv.entity;

/**
 * The result of one side of a challenge: the left (LR) or right (RR) singer, with its count (ct)
 * and score (s).
 */
public enum ESingleSingResult {
    LR,
    RR;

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
