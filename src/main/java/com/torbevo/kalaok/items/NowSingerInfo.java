package com.torbevo.kalaok.items;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 当前正在唱的歌曲信息，对应服务端 nowSong 的返回
 * {total,rank,username,singer,songName,uid,time,avatar}
 */
public class NowSingerInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/// 排队总数
	public int total;
	/// 名次
	public String rank;
	/// 演唱者昵称
	@JSONField(name = "username")
	public String userName;
	/// 原唱歌手
	public String singer;
	/// 歌名
	public String songName;
	/// 演唱者id，1为游客
	public int uid;
	/// 开始时间，nowSongCheck 以此判断歌曲是否切换
	public String time;
	/// 演唱者头像
	public String avatar;
}
