/*
 * Immutable pair of a sentence index and a float score, both set only by the constructor.
 */
package com.iflytek.onlinektv.entity;

/**
 * The score of one sung sentence.
 */
public class SentenceScore {
	private int sentenceIndex;
	private float score;

	public SentenceScore(int sentenceIndex, float score) {
		this.sentenceIndex = sentenceIndex;
		this.score = score;
	}

	public int getSentenceIndex() {
		return sentenceIndex;
	}

	public float getScore() {
		return score;
	}
}
