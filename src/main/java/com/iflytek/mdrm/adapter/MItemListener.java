package com.iflytek.mdrm.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * @desc 列表项视图接口
 */
public interface MItemListener {

	/**
	 * 对列表每个Item进行管理
	 */
	View onGetView(View convertView, int type, ViewGroup parent);

}
