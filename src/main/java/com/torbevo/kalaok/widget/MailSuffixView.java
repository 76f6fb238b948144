/*
 * Builds a drop-down menu under an anchor view that lists common mail domain suffixes. The popup
 * and its rows are created on the first show, using the anchor's width at that moment and a fixed
 * height from a dimension resource. Each row carries its index as a tag, and a click is passed to
 * the registered listener as that position. setText prefixes every row with the typed account
 * name, and getText reads a row back. Because the rows only exist after initUI, setText and
 * getText need show to have been called first.
 */
package com.torbevo.kalaok.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.base.tools.LengthUtils;
import com.torbevo.kalaok.activitys.R;

/**类名称:邮箱后缀选择菜单<br > 
 * */
public class MailSuffixView implements View.OnClickListener{
	private Context context;
	private PopupWindow menu;
	private View bgView;
	private LinearLayout listView;
	/**
	 * Array order sets the position reported for each row, 0 to 11.
	 */
	public static final String[] suffixs = new String[]{"@qq.com","@sina.com","@sina.cn","@163.com","@gmail.com","@yahoo.cn","@139.com","@hotmail.com","@outlook.com","@live.com","@soho.com","@foxmail.com"};
	private TextView[] itemTextViews;
	private AdapterView.OnItemClickListener onItem;
	public MailSuffixView(Context context) {
		this.context = context;
	}
	
	public void dismiss(){
		if(menu != null && menu.isShowing()){
			menu.dismiss();
		}
	}
	
	public void show(View parent){
		// Width is read only on the first show, so later size changes of the anchor are not
		// applied.
		if(menu == null)
			initUI(parent.getWidth(),parent);
		menu.showAsDropDown(parent, 0, 0);
		menu.update();
	}
	
	public void setOnItemClickListener(AdapterView.OnItemClickListener l) {onItem = l;};
	
	private void initUI(int width,View parent){
		bgView = ((LayoutInflater)context.getSystemService( Context.LAYOUT_INFLATER_SERVICE )).inflate(R.layout.mail_suffix, null);
		listView = (LinearLayout) bgView.findViewById(R.id.listView);
		itemTextViews = new TextView[suffixs.length];
		for (int i = 0; i < suffixs.length; i++) {
			View bg = LayoutInflater.from(context).inflate(R.layout.mail_suffis_item, null);
			bg.setOnClickListener(this);
			// onClick reads this tag back to get the row position.
			bg.setTag(i);
			itemTextViews[i] = (TextView) bg.findViewById(R.id.textView);
			itemTextViews[i].setText(suffixs[i]);
			// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
			listView.addView(bg,new LinearLayout.LayoutParams(-1,-2));
		}
		int height = (int) context.getResources().getDimension(R.dimen.dip_150);
		menu = new PopupWindow(bgView, width, height);
		menu.setBackgroundDrawable(new BitmapDrawable());
		menu.setOutsideTouchable(false);
	}

	
	/**
	 * @return 返回是否显示
	 */
	public boolean isShow(){
		if(menu == null)
			return false;
		else
			return menu.isShowing();
	}
	
	/**设置前缀文本*/
	public void setText(String content){
		for (TextView text : itemTextViews) {
			String str = text.getText().toString();
			if(LengthUtils.isEmpty(content))
				text.setText(str.substring(str.lastIndexOf("@")));
			else
				text.setText(content+str.substring(str.lastIndexOf("@")));
		}
	}

	/**得到item文本
	 * @param position 位置
	 * @return item文本
	 */
	public String getText(int position) {
		// position must lie within the suffix array, 0 to 11.
		return itemTextViews[position].getText().toString();
	}
	
	@Override
	public void onClick(View v) {
		int i = (Integer) v.getTag();
		if(onItem != null)
			onItem.onItemClick(null, null, i, 0);
	}
}
