package com.iflytek.im.msg.fightsong;

/**
 * The pushed "cancelPk" command: a PK song was cancelled. The handler posts it as it comes.
 */
public class CancelPkSongResMsg {
}
