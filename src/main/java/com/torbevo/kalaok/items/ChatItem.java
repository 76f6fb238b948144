/*
 * Renders one chat message into a recycled row. The user's own messages appear on the right and
 * the friend's appear on the left. The constructor casts the context to ChatActivity. The item
 * later asks that activity whether to show a timestamp, and reads both avatar bitmaps from it. The
 * shared face map is handed to the text views so faces can be drawn inside the message text. Each
 * row's ItemView holder is stored as the view tag, so reused rows skip the view lookups.
 */
package com.torbevo.kalaok.items;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.kalaok.activitys.ChatActivity;
import com.torbevo.kalaok.activitys.R;
import com.torbevo.kalaok.entitys.ChatData;
import com.torbevo.kalaok.utils.BaseData;
import com.torbevo.kalaok.views.ChatTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class ChatItem extends BufCacheItem
{
	public ChatData data;
	private boolean isMy = false;
	private String myId;
	private Map<String, Drawable> faceMap;
	private ChatActivity activity;
	private String time = null;
	/**
	 * Pattern gives month.day, then an unpadded 24-hour hour and the minutes; it is static, so
	 * every item shares one formatter.
	 */
	private static SimpleDateFormat format = new SimpleDateFormat("MM.dd H:mm");

	public ChatItem(Context context, Map<String, Drawable> faceMap)
	{
		super(context);
		this.faceMap = faceMap;
		// Built as a string because initManUI compares it with the string sender id in data.from.
		myId = "" + BaseData.myInfo.uid;
		activity = (ChatActivity) context;
	}

	@Override
	public View initManUI(View convertView, int position)
	{
		ItemView view;
		if (convertView == null) {
			view = new ItemView();
			convertView = inflater.inflate(R.layout.chat_item, null);
			view.content = (ChatTextView) convertView.findViewById(R.id.content);
			view.leftBg = convertView.findViewById(R.id.leftBg);
			view.rightBg = convertView.findViewById(R.id.rightBg);
			view.rightContent = (ChatTextView) convertView.findViewById(R.id.rightContent);
			view.rightUserPhoto = (ImageView) convertView.findViewById(R.id.rightUserPhoto);
			view.userPhoto = (ImageView) convertView.findViewById(R.id.userPhoto);
			view.timeView = (TextView) convertView.findViewById(R.id.timeView);
			convertView.setTag(view);
		} else {
			view = (ItemView) convertView.getTag();
		}
		isMy = data.from.equals(myId);
		view.moedView(isMy);
		// The activity is asked with the previous row's position and this message's time. The
		// formatted text is cached in time, so it is built at most once per item.
		if (activity.haveShowTime(position - 1, data.updataTime)) {
			if (time == null) {
				time = format.format(new Date(data.updataTime));
			}
			view.timeView.setText(time);
			view.timeView.setVisibility(View.VISIBLE);
		} else {
			view.timeView.setVisibility(View.GONE);
		}

		if (isMy) {
			// A recycled bitmap cannot be drawn, so both a missing and a recycled avatar fall back
			// to the default icon.
			if (activity.myIcon != null && !activity.myIcon.isRecycled()) {
				view.rightUserPhoto.setImageBitmap(activity.myIcon);
			} else {
				view.rightUserPhoto.setImageResource(R.drawable.person_def_icon);
			}
			view.rightContent.setResContent(faceMap);
			if (data.msgFlag != null && data.msgFlag.size() != 0) {
				view.rightContent.setText(data.message, data.msgFlag);
			} else {
				view.rightContent.setText(data.message);
			}
		} else {
			if (activity.friendIcon != null && !activity.friendIcon.isRecycled()) {
				view.userPhoto.setImageBitmap(activity.friendIcon);
			} else {
				view.userPhoto.setImageResource(R.drawable.person_def_icon);
			}
			view.content.setResContent(faceMap);
			if (data.msgFlag != null && data.msgFlag.size() != 0) {
				view.content.setText(data.message, data.msgFlag);
			} else {
				view.content.setText(data.message);
			}
		}

		return convertView;
	}

	private static class ItemView
	{
		ImageView userPhoto, rightUserPhoto;
		ChatTextView content, rightContent;
		View leftBg, rightBg;
		TextView timeView;

		void moedView(boolean isMy)
		{
			rightBg.setVisibility(isMy ? View.VISIBLE : View.GONE);
			leftBg.setVisibility(!isMy ? View.VISIBLE : View.GONE);
		}
	}

}
