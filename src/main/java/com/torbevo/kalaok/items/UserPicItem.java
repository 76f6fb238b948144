package com.torbevo.kalaok.items;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.base.cache.bitmap.BitmapSoftManager;
import com.base.tools.LengthUtils;
import com.torbevo.kalaok.activitys.R;
import com.torbevo.kalaok.entitys.PhotoInfo;

/**
 * 资料页相册里的一张照片（小图）
 */
public class UserPicItem extends BufCacheItem {
	public PhotoInfo data;
	private BitmapSoftManager manager;
	private int width = 75;

	public UserPicItem(Context context, BitmapSoftManager manager) {
		super(context);
		this.manager = manager;
		width = (int) context.getResources().getDimension(R.dimen.dip_75);
	}

	@Override
	public View initManUI(View item, int position) {
		if (item == null) {
			item = inflater.inflate(R.layout.usr_pic_item, null);
		}
		ImageView image = (ImageView) item.findViewById(R.id.usr_pic_item_image);
		if (LengthUtils.isNotEmpty(data.pic)) {
			manager.loadBitmap(data.pic, width, width, true, image, R.drawable.person_def_icon);
		} else {
			image.setImageResource(R.drawable.person_def_icon);
		}
		return item;
	}
}
