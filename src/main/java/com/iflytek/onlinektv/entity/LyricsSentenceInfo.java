package com.iflytek.onlinektv.entity;

/**
 * Posted when a lyrics sentence has been sung: its index, how many sentences there are, its end
 * time and whether it was the last one.
 */
public class LyricsSentenceInfo {
    private int curSentenceIndex;
    private int sentenceCount;
    private long endTime;
    private boolean last;

    public LyricsSentenceInfo(int curSentenceIndex, int sentenceCount, long endTime, boolean last) {
        this.curSentenceIndex = curSentenceIndex;
        this.sentenceCount = sentenceCount;
        this.endTime = endTime;
        this.last = last;
    }

    public int getCurSentenceIndex() {
        return curSentenceIndex;
    }

    public boolean isLastSentence() {
        return last;
    }
}
