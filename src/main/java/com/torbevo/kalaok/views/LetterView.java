/*
 * Shows a full-screen dialog with a grid of the letters A to Z. Tapping a letter closes the dialog
 * and passes that letter to the registered listener, while the close button only closes it. The
 * constructor builds the letter list and sizes the window before the adapter draws any items, and
 * each item's bottom padding comes from the computed top field.
 */
package com.torbevo.kalaok.views;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.tools.ScreenAdapter;
import com.torbevo.kalaok.activitys.R;

import java.util.ArrayList;
import java.util.List;

public class LetterView extends Dialog implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private ImageView close;
	private GridView gridView;
	private LetterViewListener l;
	private List<String> list;
	private int top = 20;

	@SuppressLint("UseValueOf")
	public LetterView(Context context) {
		super(context, R.style.dialog);
		setContentView(R.layout.letter_view);

		close = (ImageView) findViewById(R.id.closeButton);
		close.setOnClickListener(this);
		gridView = (GridView) findViewById(R.id.gridView);
		list = new ArrayList<String>();

		// Code points 65 through 90 give the strings "A" through "Z", which matches the fixed
		// count of 26 returned by getCount.
		for (int i = 65; i < 91; i++) {
			Character ch = new Character((char) i);
			list.add(ch.toString());
		}

		gridView.setAdapter(baseAdapter);
		gridView.setOnItemClickListener(this);
		gridView.setSelector(new ColorDrawable(0));

		WindowManager.LayoutParams atr = getWindow().getAttributes();
		atr.width = ScreenAdapter.newScreenAdapter(context).getWidth();
		atr.height = ScreenAdapter.newScreenAdapter(context).getHeight();
		// Spreads the screen height left over after the dip_60 dimension across the 26 letters.
		// For example, a height of 1920 and a 180 px dimension give (1920 - 180) / 26 = 66.9,
		// which is truncated to 66.
		top = (int) ((atr.height - context.getResources().getDimension(
				R.dimen.dip_60)) / 26.0f);
		getWindow().setAttributes(atr);

	}

	BaseAdapter baseAdapter = new BaseAdapter() {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A fresh view is inflated for every position, so convertView is never reused.
			View view = getLayoutInflater().inflate(R.layout.letter_item, null);
			view.setPadding(0, 0, 0, top);
			TextView tv = (TextView) view.findViewById(R.id.textView);
			tv.setText(list.get(position));
			return view;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public int getCount() {
			return 26;
		}
	};

	public void addLetterViewListener(LetterViewListener l) {
		this.l = l;
	}

	public interface LetterViewListener {
		void onClick(String letter);
	}

	@Override
	public void onClick(View v) {
		if (v == close)
			dismiss();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int pos, long id) {
		// The dialog is dismissed before the listener is notified, and with no listener set a tap
		// only closes the dialog.
		dismiss();
		if (l != null)
			l.onClick(list.get(pos));
	}
}
