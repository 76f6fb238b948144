/*
 * Plain data holder for a chat text with its sender and recipient.
 */
package com.torbevo.kalaok.entitys;

public class ChatMessage {

	public String to;
	public String from;
	public String message;
}
