package com.torbevo.kalaok.items;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.cache.bitmap.BitmapSoftManager;
import com.base.tools.LengthUtils;
import com.torbevo.kalaok.activitys.R;
import com.torbevo.kalaok.data.UserSessionDB;
import com.torbevo.kalaok.entitys.ChatData;
import com.torbevo.kalaok.tools.Tools;
import com.torbevo.kalaok.views.ChatTextView;

public class KFriendMessageItem extends BufCacheItem
{
	public ChatData data;
	private BitmapSoftManager manager;
	private kFriendsMessageViewBean kfmvb;
	private int standWidth = 100;

	public KFriendMessageItem(Context context, BitmapSoftManager bsm)
	{
		super(context);
		manager = bsm;
		standWidth = (int) context.getResources().getDimension(R.dimen.dip_100);

	}

	@Override
	public View initManUI(View convertView, int position)
	{
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.k_friends_message_item, null);
			kfmvb = new kFriendsMessageViewBean();
			kfmvb.face = (ImageView) convertView.findViewById(R.id.faceiv);
			kfmvb.distance = (TextView) convertView.findViewById(R.id.distance);
			kfmvb.message = (ChatTextView) convertView.findViewById(R.id.message);
			kfmvb.name = (TextView) convertView.findViewById(R.id.name);
			kfmvb.status = (TextView) convertView.findViewById(R.id.status);
			kfmvb.messageNumber = (TextView) convertView.findViewById(R.id.messageNumber);
			convertView.setTag(kfmvb);
		} else {
			kfmvb = (kFriendsMessageViewBean) convertView.getTag();
		}
		if (data.msgFlag != null && data.msgFlag.size() != 0) {
			kfmvb.message.setText(data.message, data.msgFlag);
		} else {
			kfmvb.message.setText(data.message);
		}

		// Status text comes from data.getModeString and is set even when userInfo is null.
		kfmvb.status.setText(data.getModeString(context));
		// With no userInfo, name, distance, avatar and unread count keep what a recycled row
		// showed before.
		if (data.userInfo != null) {
			kfmvb.name.setText(data.userInfo.username);
			kfmvb.distance.setText(data.userInfo.range + " | " + Tools.getTime(data.updataTime));
			if (LengthUtils.isNotEmpty(data.userInfo.avatar)) {
				manager.loadBitmap(data.userInfo.avatar, standWidth, standWidth, true, kfmvb.face,
						R.drawable.person_def_icon);
			} else {
				kfmvb.face.setImageResource(R.drawable.person_def_icon);
			}

			// Queries the database on every bind to get this user's unread count; 0 hides the
			// badge.
			int number = UserSessionDB.newUserSessionDB(context).getMsgCount(data.userInfo.uid);

			if (number == 0) {
				kfmvb.messageNumber.setVisibility(View.GONE);
			} else {
				kfmvb.messageNumber.setVisibility(View.VISIBLE);
				kfmvb.messageNumber.setText("" + number);
			}

		}

		return convertView;
	}

	public static class kFriendsMessageViewBean
	{
		public TextView name;
		public TextView distance;
		public TextView messageNumber;
		public TextView status;
		public ChatTextView message;
		public ImageView face;
	}
}
