/*
 * Plain data holder pairing a sender and a recipient with a ChatMessage.
 */
package com.torbevo.kalaok.entitys;

public class IMData {

	public String to;
	public ChatMessage message;
	public String from;
}
