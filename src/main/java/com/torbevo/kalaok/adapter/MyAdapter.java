/*
 * Binds the profile editor's photo grid, whose items can be dragged. Each cell shows a photo from
 * the first available source, plus a delete icon that stops dragging and asks the hosting
 * UserEditInfoActivity to remove that position. The last cell acts as the add button: it has no
 * delete icon, and its click asks the activity to add a picture. The context must be that
 * activity, since both click paths cast to it.
 */
package com.torbevo.kalaok.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.base.cache.bitmap.BitmapSoftManager;
import com.base.tools.LengthUtils;
import com.torbevo.kalaok.activitys.R;
import com.torbevo.kalaok.activitys.UserEditInfoActivity;
import com.torbevo.kalaok.entitys.ImgPhotoBean;
import com.torbevo.kalaok.entitys.ImgSwap;
import com.torbevo.kalaok.widget.GragGridView;

import java.util.List;

/**
 * 拖动开启后显示的效果的GridView
 * 
 */
public class MyAdapter extends DragAdapter {
	private Context  mContext;
	private GragGridView mGridView;
	private Drawable background;
	/**
	 * The same list passed to the superclass; its last entry is the add cell.
	 */
	private List<DragMessage>dragData;
	private BitmapSoftManager manager;
	/**
	 * Square size requested from the bitmap manager for remote photos.
	 */
	private int width = 75;
	public MyAdapter(Context context,GragGridView gridView ,BitmapSoftManager manager,List<DragMessage>data) {
		super(context, data);
		mContext = context;
		mGridView = gridView;
		dragData =data;
		this.manager = manager;
	}

	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		ViewHolder holder;
		if(view==null){
			view = LayoutInflater.from(mContext).inflate(R.layout.drag_grid_item, null);
			holder = new ViewHolder();
			holder.imgDelet = (ImageView) view.findViewById(R.id.drag_grid_item_delete);
			holder.ivPhoto = (ImageView) view.findViewById(R.id.drag_grid_item_image);
			view.setTag(holder);
		}else{
			holder = (ViewHolder) view.getTag();
		}
		if (position == dragData.size() - 1) {
			holder.imgDelet.setVisibility(View.GONE);
			// Recycled views get the delete icon and photo click reset below for other positions.
			holder.ivPhoto.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Adding is allowed while ImgSwap.mlist holds 12 or fewer entries; otherwise a
					// toast states the limit.
					if (ImgSwap.mlist.size() <= 12) {
						UserEditInfoActivity activity = (UserEditInfoActivity) mContext;
						activity.setIcon(true);
						mGridView.stopDrag();
						notifyDataSetChanged();
					} else {
						Toast.makeText(mContext, "只能上传12张图片！", Toast.LENGTH_SHORT)
								.show();
					}

				}
			});

		} else {
			holder.imgDelet.setVisibility(View.VISIBLE);
			holder.ivPhoto.setOnClickListener(null);
			holder.ivPhoto.setClickable(false);
		}
		
		// Items must be ImgPhotoBean. The photo source is chosen in this order: a resource id, a
		// live bitmap, a remote URL loaded through the manager with ktv_head as placeholder, then
		// ktv_head alone.
		DragMessage data = getItem(position);
		ImgPhotoBean buf = (ImgPhotoBean)data;
		if(buf.photo!=0){
			holder.ivPhoto.setImageResource(buf.photo);
		}else if(buf.bitmap!=null&&!buf.bitmap.isRecycled()){
			holder.ivPhoto.setImageBitmap(buf.bitmap);
		}else if(LengthUtils.isNotEmpty(buf.data.pic)){
			manager.loadBitmap(buf.data.pic, width, width, false,holder.ivPhoto, R.drawable.ktv_head);
		}else{
			holder.ivPhoto.setImageResource(R.drawable.ktv_head);
		}

		// The background of the first view bound is saved once and reused for every cell whose
		// flag is not 1.
		if (background == null) {
			background = view.getBackground();// 记录条目的默认背景
		}
		// Flag 1 makes the cell transparent; any other value restores the saved background.
		if (getItem(position).flag == 1) {
			view.setBackgroundColor(Color.TRANSPARENT);
		} else {
			view.setBackgroundDrawable(background);
		}
		// A new listener is set on each bind so it captures the current position, recycled views
		// included.
		holder.imgDelet.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mGridView.stopDrag();
				UserEditInfoActivity activity = (UserEditInfoActivity) mContext;
				activity.delPhoto(position);
			}
		});
		return view;
	}
	private class ViewHolder{
		ImageView ivPhoto,imgDelet;
	}
}
