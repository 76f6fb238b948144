/*
 * Names each action a pick-song menu entry can stand for, seven in all.
 */
package com.iflytek.picksong.menu;

/**
 * 选歌菜单的各项：点歌、顶歌、演唱记录、删除历史、删除已点、比赛点歌、已点里顶歌
 */
public enum EPsMenuType {
	PICK_SONG, PEAK_SONG, SING_HISTORY, DEL_HIST_SONG, DEL_SEL_SONG, CONTEST_PICK_SONG, SEL_PEAK_SONG
}
