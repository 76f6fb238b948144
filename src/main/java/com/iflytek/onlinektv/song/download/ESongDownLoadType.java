package com.iflytek.onlinektv.song.download;

/**
 * Why a song is downloaded: to sing a picked song, or to take up a challenge.
 */
public enum ESongDownLoadType {
    SELECT_SONG,
    CHANLLANGE_SONG
}
