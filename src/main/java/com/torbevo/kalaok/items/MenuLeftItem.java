/*
 * Builds a menu row once and caches it in bg. The first initManUI call inflates the layout and
 * sets the icon and name from the Const arrays indexed by that call's position. Every later call
 * returns the same view untouched, whatever position or recycled view it is given.
 */
package com.torbevo.kalaok.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbevo.kalaok.activitys.R;
import com.torbevo.kalaok.utils.Const;

public class MenuLeftItem extends BufCacheItem{
	private ImageView icon;
	private TextView  name;
	public MenuLeftItem(Context context) {
		super(context);
		this.context=context;
	
	}
	private View bg;
	private Context context;
	@Override
	public View initManUI(View item, int position) {
		
		if(bg==null){
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			bg=inflater.inflate(R.layout.main_menu_left_list_item, null);
			icon=(ImageView) bg.findViewById(R.id.icon);
			name=(TextView) bg.findViewById(R.id.name);
			icon.setImageResource(Const.mainMenuIcon[position]);
			name.setText(Const.mainMenuName[position]);
		}
		return bg;
	}

}
