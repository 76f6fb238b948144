/*
 * Passed under the "rank_entrance" argument to choose between the daily and monthly ranking.
 */
package com.iflytek.onlinektv.rank;

public enum  IRankEntrance {DAY_RANK,MONTH_RANK}
