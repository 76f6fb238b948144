/*
 * Shows the room users passed in as a JSON string extra, one row each. start puts the string in
 * the intent; onCreate parses it with fastjson into User objects, wraps each in a UserItemView and
 * hands the rows to a ChatMsgAdapter on the list.
 */
package com.iflytek.onlinektv.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.iflytek.ihoupopstarclient.nodejs.response.User;
import com.torbevo.kalaok.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChatMsgAdapter;
import unnamed.UserItemView;

/**
 * 在线房间的观众：房间页面交来的用户（JSON），一人一行
 */
public class OnlineKtvAudienceActivity extends FragmentActivity {

	public static final String EXTRA_USERS = "users";

	public static void start(Context context, String usersJson) {
		Intent intent = new Intent(context, OnlineKtvAudienceActivity.class);
		intent.putExtra(EXTRA_USERS, usersJson);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.online_audience);
		// SupportNonPublicField lets fastjson fill User fields that are not public.
		List<User> users = JSON.parseObject(getIntent().getStringExtra(EXTRA_USERS),
				new TypeReference<List<User>>() {
				}, Feature.SupportNonPublicField);
		List<UserItemView> rows = new ArrayList<UserItemView>();
		// A null parse result leaves the list empty instead of failing.
		if (users != null) {
			for (User user : users) {
				rows.add(new UserItemView(this, user));
			}
		}
		((ListView) findViewById(R.id.audience_list)).setAdapter(new ChatMsgAdapter(rows));
	}
}
