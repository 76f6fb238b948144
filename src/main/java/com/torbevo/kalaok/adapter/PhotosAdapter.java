/*
 * Shows a grid of bitmaps and uses a bundled default icon for null entries. The adapter owns the
 * bitmaps given to addItem: clear recycles each one not already recycled before emptying the list,
 * so callers must not use them afterwards.
 */
package com.torbevo.kalaok.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.torbevo.kalaok.activitys.R;

import java.util.ArrayList;
import java.util.List;

public class PhotosAdapter extends BaseAdapter{
	/**
	 * addItem does not notify, so callers must call notifyDataSetChanged after adding.
	 */
	public List<Bitmap>list = new ArrayList<Bitmap>();
	private Context context;
	private Bitmap defaultBitmap;
	public PhotosAdapter(Context context) {
		this.context = context;
		defaultBitmap= BitmapFactory.decodeResource(context.getResources(),
				R.drawable.person_def_icon);
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int arg0) {
		return arg0;
	}
	public void clear(){
		if(list!=null){
			for(Bitmap bf :list){
				if(bf!=null&&!bf.isRecycled()){
					bf.recycle();
				}
			}
			list.clear();
			// Tells the grid that the old data is no longer valid.
			notifyDataSetInvalidated();
		}
	}

	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {

		if(view==null){
			view = LayoutInflater.from(context).inflate(R.layout.entercomp_item_userinfo_gridview, null);
		}
		// A null entry shows the default icon, so a recycled cell never keeps an earlier photo.
		if(list.get(position)!=null){
			((ImageView) view.findViewById(R.id.ItemImage))
					.setImageBitmap(list.get(position));
		}else{
			((ImageView) view.findViewById(R.id.ItemImage))
			.setImageBitmap(defaultBitmap);
			
		}
		return view;
	}

	public void addItem(Bitmap bitmap){
		list.add(bitmap);
	}
}
