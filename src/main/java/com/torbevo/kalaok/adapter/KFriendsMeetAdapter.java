/*
 * Lists venue meetings by building each row eagerly. addItem inflates the row, fills its picture,
 * name and time, and stores the view in adapterViewList at the same index as its bean in list.
 * getView ignores the recycled view and returns the prebuilt one, so both lists must keep the same
 * length and order. addItemChild later appends extra child views into a row's content container.
 */
package com.torbevo.kalaok.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.kalaok.activitys.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KFriendsMeetAdapter extends BaseAdapter {

	public List<KFriendsMeetBean> list = new ArrayList<KFriendsMeetBean>();
	/**
	 * Parallel to list: entry i is the row view for list entry i.
	 */
	public List<View>adapterViewList = new ArrayList<View>();
	private Context mContext;

	public KFriendsMeetAdapter(Context mContext) {
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		// The convertView argument is not reused; every position keeps its own view.
		return adapterViewList.get(arg0);
	}

	public void addItem(String ktvName, Bitmap ktvBitmap, String time) {
		KFriendsMeetBean kfmb = new KFriendsMeetBean();
		kfmb.ktvName = ktvName;
		kfmb.ktvBitmap = ktvBitmap;
		kfmb.time = time;
		list.add(kfmb);
		View view = LayoutInflater.from(mContext).inflate(R.layout.k_friends_meet, null);
		ImageView iv = (ImageView) view.findViewById(R.id.photo);
		iv.setImageBitmap(kfmb.ktvBitmap);
		TextView ktvNametv = (TextView) view.findViewById(R.id.ktvName);
		ktvNametv.setText(kfmb.ktvName);
		TextView date = (TextView) view.findViewById(R.id.date);
		date.setText(kfmb.time);
		adapterViewList.add(view);
	}
	/**
	 * 适配相同的KTV的界面
	 * @param index
	 * @param view
	 * @param childIndex
	 */
	public void addItemChild(int index,View view,int childIndex){
		// Indexes past the end are ignored. The view goes both into the bean's map under
		// childIndex and into the row's container. A repeated childIndex replaces the map entry
		// but still adds another view to the container.
		if(list.size()>index){
		list.get(index).childView.put(childIndex, view);
		   ViewGroup vg =(ViewGroup)adapterViewList.get(index).findViewById(R.id.k_freiends_meet_content);
		   vg.addView(view);
		  
		}
	}

	public static class KFriendsMeetBean {
		public String ktvName, time;
		public Bitmap ktvBitmap;
		 public Map<Integer ,View> childView = new HashMap<Integer, View>();
	}
}
