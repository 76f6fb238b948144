package com.iflytek.coin.entity;

import com.iflytek.utils.json.Jsonable;

import java.util.List;

/**
 * 返回包里带的K币和任务变化
 */
public class CoinTaskChangeEntity implements Jsonable {

	private List<TaskchangeEntity> taskchangelist;
	private UserprofilechangeEntity userprofilechange;

	public List<TaskchangeEntity> getTaskchangelist() {
		return taskchangelist;
	}

	public void setTaskchangelist(List<TaskchangeEntity> taskchangelist) {
		this.taskchangelist = taskchangelist;
	}

	public UserprofilechangeEntity getUserprofilechange() {
		return userprofilechange;
	}

	public void setUserprofilechange(UserprofilechangeEntity userprofilechange) {
		this.userprofilechange = userprofilechange;
	}
}
