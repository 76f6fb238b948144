/*
 * Shows a group's avatar, name and source. start passes the group id as an extra, and initParams
 * sends getGroupInfo with it. The listener parses the body in shouldNotify, then fills the views
 * in onResult or shows a failure toast.
 */
package com.torbevo.kalaok.activitys;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.MsgListGroupInfo;

import unnamed.ApiClient;
import unnamed.ApiRequest;
import unnamed.ImageCacheManager;
import unnamed.ResultListener;
import unnamed.ToastUtil;

/**
 * 群资料：群头像、群名和来源
 */
public class GroupDetailActivity extends TitleBaseActivity {

	private ImageView avatarView;
	private TextView nameView;
	private TextView sourceView;

	public static void start(Context context, String groupId) {
		Intent intent = new Intent(context, GroupDetailActivity.class);
		intent.putExtra("groupId", groupId);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate() {
		setContentView(R.layout.group_detail);
	}

	@Override
	protected void initViews() {
		initTitle();
		// The right title button is hidden, so this page has no title action.
		rightButton.setVisibility(android.view.View.GONE);
		avatarView = (ImageView) findViewById(R.id.group_avatar);
		nameView = (TextView) findViewById(R.id.group_name);
		sourceView = (TextView) findViewById(R.id.group_source);
	}

	@Override
	protected void initParams() {
		ApiRequest request = new ApiRequest("getGroupInfo");
		request.putString("groupId", getIntent().getStringExtra("groupId"));
		ApiClient.send(request, new ResultListener() {
			private MsgListGroupInfo info;

			@Override
			public boolean isPageGone() {
				return isFinish;
			}

			@Override
			public boolean shouldNotify(BaseResultJson result, Object data) {
				if (result.code == 100) {
					// info stays null for non-100 codes or a body that does not parse, and that
					// makes shouldNotify return false.
					info = JSON.parseObject(result.body, MsgListGroupInfo.class);
				}
				return info != null;
			}

			@Override
			public void onResult(BaseResultJson result, boolean notified, Object data) {
				// notified mirrors shouldNotify, so info is non-null on this branch.
				if (notified) {
					setTitle(info.name);
					nameView.setText(info.name);
					sourceView.setText(getString(R.string.groupFromName, info.source));
					ImageCacheManager.getInstance().displayImage(info.avatar, avatarView, R.drawable.chat_head_group_bg);
				} else {
					ToastUtil.show(R.string.group_info_failed);
				}
			}
		});
	}

	@Override
	protected void initListeners() {
	}
}
