package com.torbevo.kalaok.items;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.cache.bitmap.BitmapSoftManager;
import com.base.tools.LengthUtils;
import com.torbevo.kalaok.activitys.BlackListActivity;
import com.torbevo.kalaok.activitys.R;
import com.torbevo.kalaok.entitys.BlackListInfo;

/**
 * 黑名单的一行：头像、昵称和“移出”按键
 */
public class BlackListItem extends BufCacheItem {
	static class ItemView {
		ImageView photo;
		TextView name;
		View deal;
	}

	public BlackListInfo data;
	private BitmapSoftManager manager;
	private int standWidth = 100;

	public BlackListItem(Context context, BitmapSoftManager manager) {
		super(context);
		this.manager = manager;
		standWidth = (int) context.getResources().getDimension(R.dimen.dip_100);
	}

	@Override
	public View initManUI(View item, final int position) {
		ItemView view;
		if (item == null) {
			item = inflater.inflate(R.layout.blacklist_item, null);
			view = new ItemView();
			view.photo = (ImageView) item.findViewById(R.id.blacklist_user_photo);
			view.name = (TextView) item.findViewById(R.id.blacklist_user_name);
			view.deal = item.findViewById(R.id.blacklist_deal);
			item.setTag(view);
		} else {
			view = (ItemView) item.getTag();
		}
		view.name.setText(data.username);
		if (LengthUtils.isNotEmpty(data.avatar)) {
			manager.loadBitmap(data.avatar, standWidth, standWidth, true, view.photo, R.drawable.person_def_icon);
		} else {
			view.photo.setImageResource(R.drawable.person_def_icon);
		}
		// 行会被复用，每次按当前的 data 设侦听
		final BlackListInfo info = data;
		view.deal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((BlackListActivity) context).remove(info);
			}
		});
		return item;
	}
}
