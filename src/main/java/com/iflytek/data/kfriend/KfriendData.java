/*
 * Shared state for loading one user's friend list one page at a time; rows go into adapter and
 * page starts at 1.
 */
package com.iflytek.data.kfriend;

import android.app.Activity;

import unnamed.FriendItem2;
import unnamed.ItemAdapter;
import unnamed.PagedCallback;

/**
 * 一个用户的K友列表的数据：哪种关系（type）、第几页，行放进 adapter，每页取完告诉 completeListener
 */
public class KfriendData {
	public Activity context;
	public ItemAdapter<FriendItem2> adapter;
	public PagedCallback completeListener;
	public String uid;
	public int type;
	public int page = 1;
}
