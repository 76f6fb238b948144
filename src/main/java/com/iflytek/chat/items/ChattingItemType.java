package com.iflytek.chat.items;

/**
 * 聊天列表的行：时间、别人和自己的文本、K歌比赛的消息、别人和自己的图片
 */
public enum ChattingItemType {
	TIME, MSG_LEFT, MSG_RIGHT, CONTEST, PIC_SHOW_LEFT, PIC_SHOW_RIGHT
}
