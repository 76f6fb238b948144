/*
 * Data for one task whose progress changed. TaskProChangedDlgActivity.show copies name, progress,
 * total and task id into its intent; kCoin is not passed to that dialog.
 */
package com.iflytek.coin.entity;

import com.iflytek.utils.json.Jsonable;

/**
 * 一个任务的进度变了：任务号、名称、进度和奖励的K币
 */
public class TaskchangeEntity implements Jsonable {

	private int taskid;
	private String name;
	/**
	 * The dialog counts the task as done when progress is at least total, so progress 3 with total
	 * 3 offers the reward button.
	 */
	private int progress;
	private int total;
	private int kCoin;

	public int getTaskid() {
		return taskid;
	}

	public void setTaskid(int taskid) {
		this.taskid = taskid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getkCoin() {
		return kCoin;
	}

	public void setkCoin(int kCoin) {
		this.kCoin = kCoin;
	}
}
