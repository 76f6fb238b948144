/*
 * Renders a nearby user row from the public data field. The tagged ItemView holder is created on
 * first use and reused for recycled rows, and then every widget is rewritten. The sex flag picks
 * one of two background drawables, and age falls back to a fixed placeholder text when empty.
 * Strength, popularity, range and the formatted GIS update time are joined into labelled strings.
 * The avatar loads through the shared BitmapSoftManager at the dip_100 size, or the default person
 * drawable is shown.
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
import com.torbevo.kalaok.entitys.KtvPersosnInfo;
import com.torbevo.kalaok.tools.Tools;

public class NearbyPersosnItem extends BufCacheItem{
	static class ItemView{
		TextView psersonName;
		TextView strength;
		TextView human;
		TextView personAge;
		ImageView photo;
		TextView signText;
		View sexBg;
		TextView spanText;
	}
	public KtvPersosnInfo data;
	private Context context;
	private BitmapSoftManager manager;
	private int standWidth=100;
	public NearbyPersosnItem(Context context, BitmapSoftManager manager) {
		super(context);
		this.context = context;
		this.manager = manager;
		standWidth=(int)context.getResources().getDimension(R.dimen.dip_100);
	}
	@Override
	public View initManUI(View item, int position) {
		ItemView view=null;
		if(item==null){
			item=LayoutInflater.from(context).inflate(R.layout.nearby_person_item, null);
			view = new ItemView();
			view.human = (TextView) item.findViewById(R.id.human);
			view.personAge = (TextView) item.findViewById(R.id.personAge);
			view.photo = (ImageView) item.findViewById(R.id.photo);
			view.psersonName = (TextView) item.findViewById(R.id.psersonName);
			view.signText = (TextView) item.findViewById(R.id.signText);
			view.spanText=(TextView) item.findViewById(R.id.spanText);
			view.strength=(TextView) item.findViewById(R.id.strength);
			view.sexBg=item.findViewById(R.id.sexBg);
			item.setTag(view);
		}else{
			view = (ItemView) item.getTag();
		}
		view.psersonName.setText(data.username);
		// 0 picks the women icon; any other value falls to the men icon.
		if(data.sex == 0){
			view.sexBg.setBackgroundResource(R.drawable.sex_women_icon);
		}else{
			view.sexBg.setBackgroundResource(R.drawable.sex_men_icon);
		}
		// Comparing with false gives the same result as testing isNotEmpty alone; the else branch
		// shows the placeholder for an empty age.
		if(LengthUtils.isNotEmpty(data.age)!=false){
			view.personAge.setText(data.age);
		}else{
			view.personAge.setText("保密");
		}
		view.strength.setText("实力:"+data.strength);
		view.human.setText("人气:"+data.popularity);
		view.spanText.setText(data.range+" | "+Tools.formatCreateTime(data.gisUpdate));
		// The sign is cleared when empty so a recycled row does not show the previous user's text.
		view.signText.setText(LengthUtils.isNotEmpty(data.sign)? data.sign : "");
		if(LengthUtils.isNotEmpty(data.avatar))
			this.manager.loadBitmap(data.avatar, standWidth, standWidth, true, view.photo, R.drawable.person_def_icon);
		else
			view.photo.setImageResource(R.drawable.person_def_icon);
		return item;
	}

}
