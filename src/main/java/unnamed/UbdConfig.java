/*
 * Two server-provided strings with getters only; both stay null until the fields are filled.
 */
package unnamed;

import com.iflytek.utils.json.Jsonable;

/**
 * 包厢页登录提示上那个按钮的标题和说明，服务器下发时替换布局里的默认文字
 */
public class UbdConfig implements Jsonable {
	private String ubdBtnTitle;
	private String ubdBtnMessage;

	public String getUbdBtnTitle() {
		return ubdBtnTitle;
	}

	public String getUbdBtnMessage() {
		return ubdBtnMessage;
	}
}
