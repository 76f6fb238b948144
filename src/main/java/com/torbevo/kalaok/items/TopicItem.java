/*
 * Shows a topic banner image as wide as the screen and as tall as the dip_150 dimension. initManUI
 * looks up the image view on each call, forces its width to the screen width and shows the default
 * picture. It then asks the BitmapSoftManager for the bitmap with a callback instead of a target
 * view. The callback sets the bitmap only when the soft reference and its bitmap are still
 * present.
 */
package com.torbevo.kalaok.items;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.base.cache.bitmap.BitmapRef;
import com.base.cache.bitmap.BitmapSoftManager;
import com.base.cache.bitmap.SoftCacheManager;
import com.base.sof.SoftID;
import com.base.tools.LengthUtils;
import com.base.tools.ScreenAdapter;
import com.torbevo.kalaok.activitys.R;
import com.torbevo.kalaok.entitys.TopicInfo;

import java.lang.ref.SoftReference;

public class TopicItem extends BufCacheItem {
	public TopicInfo data;
	private int standHeight = 150;
	private int standWidth = 320;
	private BitmapSoftManager manager;
	private ImageView imageView = null;
	public TopicItem(Context context,BitmapSoftManager manager) {
		super(context);
		this.manager=manager;
		this.standHeight=(int) context.getResources().getDimension(R.dimen.dip_150);
		this.standWidth=ScreenAdapter.newScreenAdapter(context).getWidth();
	}

	@Override
	public View initManUI(View item, int position) {
		if(item==null)
			item=inflater.inflate(R.layout.topic_item, null);
		
		imageView=(ImageView) item.findViewById(R.id.picImageView);
		final ImageView target = imageView;
		ViewGroup.LayoutParams pam=imageView.getLayoutParams();
		pam.width=this.standWidth;
		imageView.setLayoutParams(pam);
		if(LengthUtils.isNotEmpty(data.pic)){
			// The default picture is set first so a recycled row never shows the old banner while
			// the load is pending.
			imageView.setImageResource(R.drawable.search_poto_def);
			this.manager.loadBitmap(data.pic, standWidth, standHeight, false,new SoftCacheManager.SoftCallbackListener() {
				
				@Override
				public void loadSoftData(SoftReference<SoftID> soft) {
					if (soft != null && soft.get() != null) {
						BitmapRef ref= (BitmapRef) soft.get();
						if (ref.getBitmap() != null) {
							// Writes to the view captured when this load was started.
							target.setImageBitmap(ref.getBitmap());
						}
					}
				}
			});
		}
		else
			imageView.setImageResource(R.drawable.search_poto_def);
		return item;
	}

}
