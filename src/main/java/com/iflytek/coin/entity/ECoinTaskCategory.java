/*
 * These are the two task categories; CoinTaskFragment stores a constant's name() in its arguments
 * and turns it back with valueOf.
 */
package com.iflytek.coin.entity;

/**
 * K 币任务的分类：新手任务和每日任务
 */
public enum ECoinTaskCategory {
	NEWBIE, DAILY
}
