/*
 * Lists the usernames of the people in the bound room. onCreate sends nowRoomUser with the
 * session's ktvCode and roomCode only when a room is bound. The ResultListener callbacks then
 * append each returned username to an ArrayAdapter in the server's order.
 */
package com.torbevo.kalaok.activitys;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.iflytek.ui.base.BaseFragmentActivity;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.UserInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.ApiRequest;
import unnamed.ResultListener;
import unnamed.UserSession;

/**
 * 包厢里的人（nowRoomUser），人气高的在前
 */
public class CompUserActivity extends BaseFragmentActivity implements ResultListener {

	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comp_user_activity);
		((TextView) findViewById(R.id.comp_user_title)).setText(R.string.package_right_title);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
		((ListView) findViewById(R.id.comp_user_list)).setAdapter(adapter);
		// With no room bound no request is sent and the list stays empty.
		if (UserSession.room != null) {
			ApiRequest request = new ApiRequest("nowRoomUser");
			request.putString("ktvCode", UserSession.room.ktvCode);
			request.putString("roomCode", UserSession.room.roomCode);
			ApiClient.sendRequest(request, this);
		}
	}

	@Override
	public boolean isPageGone() {
		return isFinishing();
	}

	@Override
	public boolean shouldNotify(BaseResultJson response, Object tag) {
		// Only code 100 is accepted here; onResult adds rows only when success is true.
		return response.code == 100;
	}

	@Override
	public void onResult(BaseResultJson response, boolean success, Object tag) {
		if (success) {
			List<UserInfo> users = JSON.parseArray(response.body, UserInfo.class);
			for (UserInfo user : users) {
				// Each username becomes its own row, so duplicate names appear more than once.
				adapter.add(user.username);
			}
		}
	}
}
