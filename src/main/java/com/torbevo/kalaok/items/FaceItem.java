/*
 * Represents one downloadable face pack in the face list, with a name, an icon and one button
 * whose look follows data.mode. Each item inflates and keeps its own view on first use and ignores
 * convertView. Because of this, the button state is set only then, and later changes come through
 * updata. Clicking the button hands the whole item to the owning FaceActivity.
 */
package com.torbevo.kalaok.items;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.cache.bitmap.BitmapSoftManager;
import com.base.tools.LengthUtils;
import com.torbevo.kalaok.activitys.FaceActivity;
import com.torbevo.kalaok.activitys.R;
import com.torbevo.kalaok.entitys.FaceListInfo;

public class FaceItem extends BufCacheItem implements View.OnClickListener
{
	public FaceListInfo data;
	private ImageView iconView;
	private TextView content;
	private Button downloadButton;
	private View bg;
	private BitmapSoftManager manager;
	private FaceActivity faceActivity;
	/**
	 * Static, so the dimension is computed by the first instance and reused by every later item.
	 */
	private static int standWidth = 0;

	public FaceItem(Context context, BitmapSoftManager bufManage)
	{
		super(context);
		manager = bufManage;
		faceActivity = (FaceActivity) context;
		if (standWidth == 0)
			standWidth = (int) context.getResources().getDimension(R.dimen.dip_50);
	}

	@Override
	public View initManUI(View convertView, int position)
	{
		// Name, button text and background are set only on this first build. A mode other than 0,
		// 1 or 2 leaves the button as the layout defines it.
		if (bg == null) {
			bg = inflater.inflate(R.layout.face_item, null);
			iconView = (ImageView) bg.findViewById(R.id.iconView);
			content = (TextView) bg.findViewById(R.id.content);
			downloadButton = (Button) bg.findViewById(R.id.downloadButton);
			content.setText(data.name);

			if (data.mode == 0) {
				downloadButton.setBackgroundResource(R.drawable.download_button);
				downloadButton.setText("下载");
			} else if (data.mode == 1) {
				downloadButton.setBackgroundResource(R.drawable.delete_button);
				downloadButton.setText("删除");
			} else if (data.mode == 2) {
				downloadButton.setBackgroundResource(R.drawable.downloading_button);
				downloadButton.setText("下载中");
			}
			downloadButton.setOnClickListener(this);
		}
		if (LengthUtils.isNotEmpty(data.url)) {
			manager.loadBitmap(data.url, standWidth, standWidth, true, iconView, R.drawable.face_btn_bg_2_1);
		} else {
			iconView.setImageResource(R.drawable.face_btn_bg_2_1);
		}
		return bg;
	}

	/**
	 * Must follow initManUI, which creates downloadButton. Mode 1 marks data as mode 2 and shows
	 * progress, so updata(40, 1) ends the label with 40%. Mode 4 switches to the delete style and
	 * mode 1. Modes 3 and 5 return to the download style and mode 0. Other values change nothing.
	 */
	public void updata(int progress, int mode)
	{
		if (mode == 4) {
			downloadButton.setBackgroundResource(R.drawable.delete_button);
			downloadButton.setText("删除");
			data.mode = 1;
			return;
		}
		if (mode == 1) {
			data.mode = 2;
			downloadButton.setBackgroundResource(R.drawable.downloading_button);
			downloadButton.setText("下载中:" + progress + "%");
			return;
		}
		if (mode == 3) {
			downloadButton.setBackgroundResource(R.drawable.download_button);
			downloadButton.setText("下载");
			data.mode = 0;
			return;
		}
		if (mode == 5) {
			downloadButton.setBackgroundResource(R.drawable.download_button);
			downloadButton.setText("下载");
			data.mode = 0;
			return;
		}

	}

	@Override
	public void onClick(View downloadButton)
	{
		if (downloadButton == this.downloadButton) {
			faceActivity.downloadFace(this);
		}
	}

}
