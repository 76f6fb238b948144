/*
 * Renders a song row with a five-star difficulty bar from the public data field, reusing an
 * ItemView holder kept in the view's tag. The singer line appears only when the item was built
 * with isSearch true and the singer is non-empty. The one-argument constructor leaves isSearch
 * false.
 */
package com.torbevo.kalaok.items;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.tools.LengthUtils;
import com.torbevo.kalaok.activitys.R;
import com.torbevo.kalaok.entitys.SingerTextInfo;

public class SingerTextItem extends BufCacheItem{
	static class ItemView{
		TextView content;
		TextView singer;
		ImageView[] star=new ImageView[5];
	}
	public SingerTextInfo data;
	private boolean isSearch=false;
	public SingerTextItem(Context context) {
		super(context);
	}
	public SingerTextItem(Context context,boolean isSearch) {
		super(context);
		this.isSearch=isSearch;
	}
	@Override
	public View initManUI(View item, int position) {
		ItemView view=null;
		if(item==null){
			item=inflater.inflate(R.layout.singer_text_item, null);
			view=new ItemView();
			view.content=(TextView) item.findViewById(R.id.content);
			view.star[0]=(ImageView) item.findViewById(R.id.start1);
			view.star[1]=(ImageView) item.findViewById(R.id.start2);
			view.star[2]=(ImageView) item.findViewById(R.id.start3);
			view.star[3]=(ImageView) item.findViewById(R.id.start4);
			view.star[4]=(ImageView) item.findViewById(R.id.start5);
			view.singer=(TextView) item.findViewById(R.id.singer);
			item.setTag(view);
		}else{
			view=(ItemView) item.getTag();
		}
		// Star i shows only when i is below difficulty: difficulty 3 shows stars 0 to 2, a value
		// of 0 or less hides them all, and 5 or more shows all five.
		for(int i=0;i<5;i++){
			view.star[i].setVisibility(i<data.difficulty?View.VISIBLE:View.GONE);
		}
		view.content.setText(data.songName);
		if(isSearch&&LengthUtils.isNotEmpty(data.singer)){
			view.singer.setVisibility(View.VISIBLE);
			view.singer.setText(data.singer);
		}else
			view.singer.setVisibility(View.GONE);
		return item;
	}
	
}
