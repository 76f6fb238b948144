/*
 * JSON-bound message about a custom MV's status: a type string plus an Extra object holding the
 * song name and a state code. It only has accessors, and the meaning of the code is left to
 * whoever reads it.
 */
package com.iflytek.custommv.entity;

import com.iflytek.utils.json.Jsonable;

/**
 * 服务端推来的自制MV状态：类型（MvStateMessage）和附加的歌名、状态码
 */
public class MvStatusMessage implements Jsonable {

	private String type;
	private Extra extra;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Extra getExtra() {
		return extra;
	}

	public void setExtra(Extra extra) {
		this.extra = extra;
	}

	/**
	 * Nested object bound from the message's extra part; it carries the name and the integer state
	 * code.
	 */
	public static class Extra implements Jsonable {

		private String name;
		private int stateCode;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public int getStateCode() {
			return stateCode;
		}

		public void setStateCode(int stateCode) {
			this.stateCode = stateCode;
		}
	}
}
