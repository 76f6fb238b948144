/*
 * Shows the bound room's topic on a plain page. It uses the room's own subject when that is
 * non-empty and the theme subject otherwise. When neither is set, or no room is bound, it shows
 * the self_topic_tips text.
 */
package com.torbevo.kalaok.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.iflytek.ui.base.BaseFragmentActivity;

import unnamed.StrUtils;
import unnamed.UserSession;

/**
 * 包厢的话题：包厢设的话题，没设时是主题的介绍
 */
public class BoxTopicActivity extends BaseFragmentActivity {

	public static void launch(Activity activity) {
		activity.startActivity(new Intent(activity, BoxTopicActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.box_topic_activity);
		((TextView) findViewById(R.id.box_topic_title)).setText(R.string.box_topic_title);
		String topic = null;
		// With no room in the session, topic stays null and the tips text is shown below.
		if (UserSession.room != null) {
			topic = StrUtils.isNotEmpty(UserSession.room.roomSubject) ? UserSession.room.roomSubject
					: UserSession.room.roomThemeSubject;
		}
		((TextView) findViewById(R.id.box_topic_text)).setText(StrUtils.isNotEmpty(topic) ? topic
				: getString(R.string.self_topic_tips));
	}
}
