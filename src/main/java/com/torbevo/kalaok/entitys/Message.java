/*
 * JSON envelope for socket traffic: the id pairs a request with its reply, and the event selects
 * how it is handled.
 */
package com.torbevo.kalaok.entitys;

public class Message {
	// 消息id
	public long id = 0;
	// 消息事件
	public String event = null;
	// 消息内容
	public MessageData data = null;
}
