/*
 * Which entrance opened the activity page, which decides whose activities it lists.
 */
package com.iflytek.data.action;

/**
 * 活动界面的入口：从KTV详情进来只看这家KTV的活动，从附近活动进来看附近的
 */
public enum IActionEntrance {
	KTV_DETAIL, NEAR_ACTION
}
