/*
 * Marks a gift as either free or charged.
 */
package com.iflytek.offlinektv.gift;

public enum EPropType {

    /**
     * 免费礼物
     */
    FREE,

    /**
     * 收费礼物
     */
    CHARGE
}
