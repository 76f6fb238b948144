/*
 * JSON bean for a PK status message: which PK it is and the name of its status as text, the same
 * form that PKBean.status uses.
 */
package com.iflytek.fightsong.pk.main;

import com.iflytek.utils.json.Jsonable;

/**
 * 斗歌状态的消息：斗歌编号和状态（EPkMsgStatus 的字符串）
 */
public class PkStatusBean implements Jsonable {

	private String pkNo;
	private String status;

	public String getPkNo() {
		return pkNo;
	}

	public void setPkNo(String pkNo) {
		this.pkNo = pkNo;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
