/*
 * Fills a nearby venue row from the public data field, which must be set before initManUI runs. A
 * new row is inflated and its views are held in an ItemView stored as the tag, while a recycled
 * row reads the holder back from the tag. The name, labelled address and phone are always
 * rewritten, and the photo is either loaded through the shared BitmapSoftManager or reset to the
 * default drawable.
 */
package com.torbevo.kalaok.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.cache.bitmap.BitmapSoftManager;
import com.base.tools.LengthUtils;
import com.torbevo.kalaok.activitys.R;
import com.torbevo.kalaok.entitys.NearbyKtvInfo;

public class NearbyKtvItem extends BufCacheItem{
	public NearbyKtvInfo data;
	private Context context;
	private BitmapSoftManager manager;
	private int standWidth=100;
	/**
	 * Holds the last holder used and is overwritten on every call; it only carries views between
	 * the branches and the writes below.
	 */
	private ItemView bufView;
	public NearbyKtvItem(Context context,BitmapSoftManager manager) {
		super(context);
		this.context=context;
		this.manager=manager;
		standWidth=(int)context.getResources().getDimension(R.dimen.dip_100);
	}

	static class ItemView{
		public ImageView photo;
		public TextView address;
		public TextView phoneNumber;
		public TextView ktvName;
	}
	@Override
	public View initManUI(View item, int position) {
		if(item==null){
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			item=inflater.inflate(R.layout.nearby_ktv_item, null);
			bufView = new ItemView();
			bufView.photo = (ImageView) item.findViewById(R.id.photo);
			bufView.address = (TextView) item.findViewById(R.id.address);
			bufView.phoneNumber = (TextView) item.findViewById(R.id.phoneNumber);
			bufView.ktvName=(TextView) item.findViewById(R.id.ktvName);
			item.setTag(bufView);
		}else{
			bufView = (ItemView) item.getTag();
		}
		bufView.ktvName.setText(data.name);
		bufView.address.setText("地址：" + data.address);
		bufView.phoneNumber.setText("电话:" + data.phone);
		// An empty url sets the default image directly, so a recycled row does not keep the
		// previous photo.
		if(LengthUtils.isNotEmpty(data.url))
		manager.loadBitmap(data.url, standWidth, standWidth, true, bufView.photo,R.drawable.ktv_head);
		else{
			bufView.photo.setImageResource(R.drawable.ktv_head);
		}
		return item;
	}
	
}
