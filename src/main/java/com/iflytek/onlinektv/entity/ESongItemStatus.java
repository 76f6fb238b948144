/*
 * Six states with no attached values; each is known only by its name and ordinal.
 */
package com.iflytek.onlinektv.entity;

/**
 * 已点歌曲的状态：排队、被挑战、点歌人或挑战者准备、点歌人或挑战者在唱
 */
public enum ESongItemStatus {
	QUEUEING, BEING_CHALLENGED, OWNER_PREPARE, CHALLENGE_PREPARE, OWNER_SING, CHALLENGE_SING
}
