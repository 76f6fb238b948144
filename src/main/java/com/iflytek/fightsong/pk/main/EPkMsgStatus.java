/*
 * Lists the states a fight-song (PK) message can report, from song check through creation,
 * joining, preparation and start to stop, cancel or end. Each constant wraps an upper-case text
 * code, which getStatus returns.
 */
package com.iflytek.fightsong.pk.main;

/**
 * 斗歌消息的状态
 */
public enum EPkMsgStatus {
	STATUS_SONG_CHECKING("SONG_CHECKING"), // 歌曲校验中
	STATUS_SONG_CHECK_FAILED("SONG_CHECK_FAILED"), // 歌曲校验失败
	STATUS_SONG_CHECK_SUCCESS("SONG_CHECK_SUCCESS"), // 歌曲校验成功
	STATUS_CREATING("CREATING"), // 斗歌创建中
	STATUS_CREATE_FAILED("CREATE_FAILED"), // 斗歌创建失败
	STATUS_CREATE_SUCCESS("CREATE_SUCCESS"), // 斗歌创建成功
	STATUS_CHALLENGING("CHALLENGING"), // 斗歌加入中
	STATUS_CHALLENGE_FAILED("CHALLENGE_FAILED"), // 斗歌加入失败
	STATUS_CHALLENGE_SUCCESS("CHALLENGE_SUCCESS"), // 斗歌加入成功
	STATUS_STOP("STOP"), // 中止
	STATUS_PREPARING("PREPARING"), // 准备中
	STATUS_PREPARE_FAILED("PREPARE_FAILED"), // 准备失败
	STATUS_PREPARE_SUCCESS("PREPARE_SUCCESS"), // 准备成功
	STATUS_STARTING("STARTING"), // 正在开始
	STATUS_START_FAILED("START_FAILED"), // 开始失败
	STATUS_START_SUCCESS("START_SUCCESS"), // 开始成功
	STATUS_CANCEL("CANCEL"), // 取消
	STATUS_END("END"); // 结束
	/**
	 * Text code for the constant: the constant name without the STATUS_ prefix, so
	 * STATUS_SONG_CHECKING holds "SONG_CHECKING".
	 */
	private String status;

	private EPkMsgStatus(String status) {
		this.status = status;
	}

	public final String getStatus() {
		return status;
	}
}
