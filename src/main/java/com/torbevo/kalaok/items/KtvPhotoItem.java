/*
 * Holds up to three image URLs for one row and draws them into one of two mirrored three-image
 * groups in a shared layout. addUrl fills the list until it is full. initManUI reuses the tagged
 * ItemView, picks the left group for even positions and the right one for odd, then loads each
 * stored URL into its slot and hides the unused slots.
 */
package com.torbevo.kalaok.items;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.base.cache.bitmap.BitmapSoftManager;
import com.torbevo.kalaok.activitys.R;

import java.util.ArrayList;
import java.util.List;

public class KtvPhotoItem extends BufCacheItem{
	private List<String> urls=new ArrayList<String>();
	public int size=0;
	private BitmapSoftManager softManager;
	/**
	 * This field is static, so every construction overwrites the one value that all instances use
	 * with the dip_200 dimension.
	 */
	private static int width=200;
	public KtvPhotoItem(Context context,BitmapSoftManager softManager) {
		super(context);
		this.softManager=softManager;
		KtvPhotoItem.width=(int) context.getResources().getDimension(R.dimen.dip_200);
	}
	/**
	 * Returns false and drops the URL once three are held; size mirrors the list length, so a
	 * fourth call leaves urls unchanged.
	 */
	public boolean addUrl(String url){
		boolean flag=false;
		if(this.size==3){
			flag=false;
		}else{
			urls.add(url);
			size=urls.size();
			flag=true;
		}
		return flag;
	}
	@Override
	public View initManUI(View item, int position) {
		ItemView view;
		if(item==null){
			item=inflater.inflate(R.layout.ktv_photo_item, null);
			view=new ItemView(item);
			item.setTag(view);
		}else{
			view=(ItemView) item.getTag();
		}
		view.setPosition(position);
		for(int i=0;i<3;i++){
			if(i<size){
				view.image[i].setVisibility(View.VISIBLE);
				softManager.loadBitmap(urls.get(i), width, width, true, view.image[i], R.drawable.person_def_icon);
			}else
				view.image[i].setVisibility(View.INVISIBLE);
		}
		return item;
	}
	private static class ItemView{
		private View leftView;
		private View rightView;
		private ImageView[] leftImage=new ImageView[3];
		private ImageView[] rightImage=new ImageView[3];
		public ImageView[] image=new ImageView[3];
		ItemView(View item){
			leftView=item.findViewById(R.id.leftView);
			rightView=item.findViewById(R.id.rightView);
			leftImage[0]=(ImageView) item.findViewById(R.id.leftImage1);
			leftImage[1]=(ImageView) item.findViewById(R.id.leftImage2);
			leftImage[2]=(ImageView) item.findViewById(R.id.leftImage3);
			rightImage[0]=(ImageView) item.findViewById(R.id.rightImage1);
			rightImage[1]=(ImageView) item.findViewById(R.id.rightImage2);
			rightImage[2]=(ImageView) item.findViewById(R.id.rightImage3);
		}
		/**
		 * For position 3, 3%2 is 1, so the right group shows and image aliases rightImage. The
		 * caller must run this before touching image.
		 */
		void setPosition(int position){
			if(position%2==0){
				leftView.setVisibility(View.VISIBLE);
				rightView.setVisibility(View.GONE);
				for(int i=0;i<3;i++){
					image[i]=leftImage[i];
				}
			}else{
				leftView.setVisibility(View.GONE);
				rightView.setVisibility(View.VISIBLE);
				for(int i=0;i<3;i++){
					image[i]=rightImage[i];
				}
			}
		}
	}
}
