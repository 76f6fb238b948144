package com.iflytek.ihoupopstarclient.nodejs.json;

/**
 * 返回数据nm标识
 */
public enum JSONEventType {
	// 客户端连接成功后，回调
	EVENT_CLIENT_CONNECTED,

	// 进入房间
	EVENT_ROOM_ENTER,
	// 直播间操作（停止）
	EVENT_CONCERT_OPEARTED,
	// 用户数据同步
	EVENT_USERS_SYNCED,
	// 清唱列表同步
	EVENT_SONGS_SYNCED,
	// 清唱歌曲切换
	EVENT_SONG_CHANGED,
	// 用户加入
	EVENT_USER_JOINED,
	// 清唱列表-新增
	EVENT_SONG_ADD,
	// 清唱列表-删除
	EVENT_SONG_DELETE,
	// 清唱列表-更新
	EVENT_SONG_UPDATE,
	// 清唱-申请
	EVENT_SONG_ASK,
	// 清唱-应答
	EVENT_SONG_CHECK,
	// 清唱-取消请求
	EVENT_SONG_ASK_CANCELED,
	// 开始唱
	EVENT_SING_STARTED,
	// 结束唱
	EVENT_SING_ENGED,
	// 收到礼物
	EVENT_SING_INCOME,
	// 使用道具
	EVENT_PROP_USED,
	// 使用跳舞
	EVENT_DANCING_USED,
	// 使用心情值
	EVENT_MOOD_PLAYED,
	// 发消息
	EVENT_MESSAGE_SENT,
	// 收到信息
	EVENT_MESSAGE_GOT,
	// 踢人
	EVENT_USER_KICKED,
	// 离开房间
	EVENT_ROOM_LEFT,
	// 得到房间列表
	EVENT_ROOMS_GOT,
	// 收到鲜花或围观
	EVENT_ROOM_INCOME,
	// 用户离开
	EVENT_USER_LEFT,
	// 受到道具
	EVENT_PROP_BENEFITED,
	// 举报
	EVENT_COMPLAINT,
	// PK请求
	EVENT_CHALLENGESONG,
	// PK取消请求
	EVENT_CANCELCHALLENGE,
	// PK内部错误
	EVENT_EXCEPTIONCAUGHT,
	// 同意PK
	EVENT_CHALLENGETURNED,
	// 重复连接
	EVENT_REPEATCONNECTED,
	//SMP报错
	EVENT_SMPROUTERREFRESHED
}
