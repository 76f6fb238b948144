/*
 * Holds one page of face keys, at most 21, and shows them as a grid. The grid sits inside a single
 * view that is inflated once and reused regardless of convertView. The grid adapter resolves each
 * key through the face map it was given, loading and caching any drawable that is missing. A tap
 * passes the key to ChatActivity.setEditFice. getView returns null until initManUI has built the
 * view.
 */
package com.torbevo.kalaok.items;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.torbevo.kalaok.activitys.ChatActivity;
import com.torbevo.kalaok.activitys.R;
import com.torbevo.kalaok.tools.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FaceItems extends BufCacheItem
{
	private GridView gridView;
	private Map<String, Drawable> faceMap = null;
	private List<String> keys = new ArrayList<String>();
	private ChatActivity activity;
	private View bg;

	public FaceItems(Context context, Map<String, Drawable> faceMap)
	{
		super(context);
		this.faceMap = faceMap;
		activity = (ChatActivity) context;
	}

	public boolean addData(String filePath)
	{
		// Refuses the 22nd key: after 21 adds, the size check returns false and the list is left
		// unchanged.
		if (keys.size() == 21) {
			return false;
		}
		keys.add(filePath);
		return true;
	}

	private BaseAdapter faceAdapter = new BaseAdapter()
	{
		ImageView icon;

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.face_group_item, null);
				icon = (ImageView) convertView.findViewById(R.id.faceIcon);
				convertView.setTag(icon);
			} else {
				icon = (ImageView) convertView.getTag();
			}
			String key = keys.get(position);
			Drawable draw = faceMap.get(key);
			// A face missing from the map is loaded through Tools.loadFace and stored back, so
			// later lookups with the same map skip the load. A null result is not cached and is
			// retried on the next bind.
			if (draw == null) {
				draw = Tools.loadFace(context, key);
				if (draw != null) {
					faceMap.put(key, draw);
				}
			}
			if (draw != null) {
				icon.setImageBitmap(Tools.drawable2Bitmap(draw));
			}

			return convertView;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public Object getItem(int position)
		{
			return keys.get(position);
		}

		@Override
		public int getCount()
		{
			return keys.size();
		}
	};

	public int getDataSize()
	{
		return keys.size();
	}

	public View getView()
	{
		return bg;
	}

	private AdapterView.OnItemClickListener faceItemClick = new AdapterView.OnItemClickListener()
	{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			activity.setEditFice(keys.get(position));
		}
	};

	@Override
	public View initManUI(View convertView, int position)
	{
		if (bg == null) {
			bg = inflater.inflate(R.layout.chat_face_item, null);
			gridView = (GridView) bg.findViewById(R.id.gridView);
			// A transparent selector hides the default highlight on the tapped face.
			gridView.setSelector(new ColorDrawable(0));
			gridView.setAdapter(faceAdapter);
			gridView.setOnItemClickListener(faceItemClick);
		}
		return bg;
	}

}
