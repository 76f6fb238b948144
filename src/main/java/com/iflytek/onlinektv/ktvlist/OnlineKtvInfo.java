/*
 * Bean for one online KTV room listing: a logo, a code, a name, a picture and an online user
 * count. It is exposed through getters and setters and marked Jsonable.
 */
package com.iflytek.onlinektv.ktvlist;

import com.iflytek.utils.json.Jsonable;

public class OnlineKtvInfo implements Jsonable {
	private String logo;
	private String KtvCode;
	private String KtvName;
	private String pic;
	/**
	 * Stays 0 until setOnlineCount is called.
	 */
	private int onlineCount;

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getKtvCode() {
		return KtvCode;
	}

	public void setKtvCode(String ktvCode) {
		this.KtvCode = ktvCode;
	}

	public String getKtvName() {
		return KtvName;
	}

	public void setKtvName(String ktvName) {
		this.KtvName = ktvName;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public int getOnlineCount() {
		return onlineCount;
	}

	public void setOnlineCount(int onlineCount) {
		this.onlineCount = onlineCount;
	}

}
