/*
 * Holds a gift event's gift name and two users, of which the chat item reads only owner.
 * parseFromJSONObject reads nothing and returns false, so the fields are filled only through the
 * setters.
 */
package com.iflytek.onlinektv.interaction.items;

import com.iflytek.ihoupopstarclient.nodejs.response.EntityBase;
import com.iflytek.ihoupopstarclient.nodejs.response.User;

public class SendGiftEntity extends EntityBase {

	private String giftName;
	private User cha;
	private User owner;

	public String getGiftName() {
		return giftName;
	}

	public void setGiftName(String giftName) {
		this.giftName = giftName;
	}

	public User getOwner() {
		return owner;
	}

	public void setOwner(User owner) {
		this.owner = owner;
	}

	public User getCha() {
		return cha;
	}

	public void setCha(User cha) {
		this.cha = cha;
	}

	@Override
	public boolean parseFromJSONObject() {
		return false;
	}

}
