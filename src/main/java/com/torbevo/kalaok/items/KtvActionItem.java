/*
 * Builds one list row for a nearby discount entry. initManUI inflates the row layout on first use
 * and keeps its child views in an ItemView holder stored as the view's tag, so a recycled row
 * skips the lookups. Every call then rewrites all text and both images from the public data field,
 * which the caller must set before the call. Photos and logos load through two separate
 * BitmapSoftManager instances passed in at construction, each sized to a dimension resource.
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
import com.torbevo.kalaok.entitys.NearbyDiscountInfo;

public class KtvActionItem extends BufCacheItem{
	static class ItemView {
			ImageView photo;
			ImageView flagImage;
			TextView ktvName;
			TextView summary;
			TextView contentText;
			TextView actionTime;
	}
	
	public NearbyDiscountInfo data;
	private BitmapSoftManager manager;
	private BitmapSoftManager managerLogo;
	/**
	 * These defaults are overwritten in the constructor by the dip_100 and dip_25 dimension
	 * resources, converted to pixels and truncated to int.
	 */
	private int standWidth=100;
	private int logoWidth=25;
	private Context context;
	public KtvActionItem(Context context,BitmapSoftManager manager,BitmapSoftManager managerLogo) {
		super(context);
		this.context=context;
		this.manager=manager;
		this.managerLogo=managerLogo;
		this.standWidth=(int)context.getResources().getDimension(R.dimen.dip_100);
		this.logoWidth=(int)context.getResources().getDimension(R.dimen.dip_25);
	}
	@Override
	public View initManUI(View item, int position) {
		ItemView view=null;
		if(item==null){
			item=LayoutInflater.from(context).inflate(R.layout.ktv_action_item, null);
			view=new ItemView();
			view.contentText=(TextView) item.findViewById(R.id.contentText);
			view.flagImage=(ImageView) item.findViewById(R.id.flagImage);
			view.ktvName=(TextView) item.findViewById(R.id.ktvName);
			view.photo=(ImageView) item.findViewById(R.id.photo);
			view.summary=(TextView) item.findViewById(R.id.summary);
			view.actionTime=(TextView) item.findViewById(R.id.actionTime);
			item.setTag(view);
		}else{
			view=(ItemView) item.getTag();
		}
		view.summary.setText(data.title);
		view.contentText.setText(data.context);
		view.ktvName.setText(data.ktvName);
		// Each field is written on both branches because a recycled row still shows the previous
		// entry's text, so an empty action time clears it.
		if(LengthUtils.isNotEmpty(data.actionTime))
			view.actionTime.setText(data.actionTime);
		else
			view.actionTime.setText("");
		// The check is on pic, the same field the bitmap is loaded from.
		if(LengthUtils.isNotEmpty(data.pic))
		manager.loadBitmap(data.pic, standWidth, standWidth, true, view.photo, R.drawable.ktv_head);
		else{
			view.photo.setImageResource(R.drawable.ktv_head);
		}
		//LOGO设置
		if(LengthUtils.isNotEmpty(data.logo)){
			// Visibility is restored here because the else branch hides the flag, and a recycled
			// row may arrive with it hidden.
			view.flagImage.setVisibility(View.VISIBLE);
			managerLogo.loadBitmap(data.logo, logoWidth, logoWidth, true, view.flagImage, R.drawable.citylist_icon);			
		}else{
			view.flagImage.setImageResource(R.drawable.citylist_icon);
			view.flagImage.setVisibility(View.GONE);			
		}
		return item;
	}

}
