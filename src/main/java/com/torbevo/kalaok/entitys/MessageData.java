package com.torbevo.kalaok.entitys;

public class MessageData {
	// 用户id
	public String uid = null;
	// 用户token
	public String utoken = null;
	// 状态码
	public int code = 0;
	// from
	public String from = null;
	// to
	public String to = null;
	// 消息内容
	public String message = null;
};
