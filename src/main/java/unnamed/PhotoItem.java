/*
 * One grid cell for an already uploaded photo. It builds a center-cropped ImageView 200 px tall,
 * loads info.pic into it, and colors its background when the photo is in the adapter's selected
 * list. Clicks go through PhotoAdapter.toggle, so the cell's color and the shared list stay in
 * step.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.torbevo.kalaok.entitys.PhotoInfo;

/**
 * 已上传照片的一格：照片；点它选上（框变色）或取消
 */
public final class PhotoItem extends BaseListItem<ImageView> implements View.OnClickListener {
	private PhotoInfo info;
	private PhotoAdapter photoAdapter;

	public PhotoItem(PhotoInfo info, PhotoAdapter photoAdapter) {
		this.info = info;
		this.photoAdapter = photoAdapter;
	}

	@Override
	public View createView(Context context, ViewGroup parent) {
		ImageView view = new ImageView(context);
		view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
		view.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The 6 px padding leaves a band of background showing around the picture, and that band
		// is where the selection color appears.
		view.setPadding(6, 6, 6, 6);
		return view;
	}

	@Override
	public ImageView createHolder(View view) {
		return (ImageView) view;
	}

	@Override
	public void bindView(View view, ImageView holder, int position, ViewGroup parent) {
		ImageCacheManager.getInstance().displayImage(info.pic, holder, R.drawable.default_photo_grid);
		holder.setBackgroundColor(photoAdapter.selected.contains(info) ? Color.rgb(0xc2, 0x18, 0x5b) : Color.TRANSPARENT);
		holder.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		v.setBackgroundColor(photoAdapter.toggle(info) ? Color.rgb(0xc2, 0x18, 0x5b) : Color.TRANSPARENT);
	}
}
