package com.iflytek.onlinektv.usercard;

/**
 * Where a user's card was opened from.
 */
public enum PersonalCardEntrance {
    ROOM_MESSAGE,
    XIAOHUAN,
    PAIMAI,
    PERFORMER_VIEW,
    SING_HISTORY,
    BAGNDANG,
    PERSONAL_CHAT,
    OFFLINE_MESSAGE_LIST
}
