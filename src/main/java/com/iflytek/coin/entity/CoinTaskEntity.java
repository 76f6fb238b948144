/*
 * Plain JSON-bindable record of one K-coin task: id, name, coin reward, progress as complete out
 * of total, a state code and an action type. It holds data only, with a getter and a setter for
 * each field, and leaves every value as the server sent it.
 */
package com.iflytek.coin.entity;

import com.iflytek.utils.json.Jsonable;

/**
 * K 币任务：名称、奖励的 K 币、进度（complete/total）、状态和未完成时按钮的动作
 */
public class CoinTaskEntity implements Jsonable {
	private int taskid;
	private String taskName;
	// 奖励的 K 币
	private int kCoin;
	/**
	 * Progress reads as complete out of total, e.g. 2 of 5; nothing here clamps complete to total
	 * or keeps either one non-negative.
	 */
	private int total;
	private int complete;
	// 3 可领奖励，4 已领取，其他未完成
	private int state;
	private int actionType;

	public int getTaskid() {
		return taskid;
	}

	public void setTaskid(int taskid) {
		this.taskid = taskid;
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public int getkCoin() {
		return kCoin;
	}

	public void setkCoin(int kCoin) {
		this.kCoin = kCoin;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getComplete() {
		return complete;
	}

	public void setComplete(int complete) {
		this.complete = complete;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getActionType() {
		return actionType;
	}

	public void setActionType(int actionType) {
		this.actionType = actionType;
	}
}
