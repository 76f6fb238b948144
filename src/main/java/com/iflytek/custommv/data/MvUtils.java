package com.iflytek.custommv.data;

/**
 * 自制MV
 */
public class MvUtils {

	/**
	 * 自制MV的状态
	 */
	public enum EMvStatus {
		ESTATUS_WAITING, // 排队中
		ESTATUS_LOADING_RES, // 加载资源
		ESTATUS_RENDERING_MV, // 生成中
		ESTATUS_MAKE_FAIL, // 生成失败
		ESTATUS_REQUESTING_SONG, // 点歌中
		ESTATUS_REQUEST_SONG_SUCCESS, // 点歌成功
		ESTATUS_REQUEST_SONG_FAIL, // 点歌失败
		ESTATUS_MV_DELETEED, // 已删除
		ESTATUS_BEGIN_NOTICE_FAIL, // 服务不可用
		ESTATUS_MV_NOT_EXIST_IN_THIS_KTV, // 这家KTV没有
		ESTATUS_OTHER
	}
}
