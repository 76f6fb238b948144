/*
 * Holds the song picked for a custom MV and shows it as a list row. A song arrives as a
 * SingerTextInfo under the "data" extra of a new intent. onNewIntent admits it only when
 * AppUtils2.isSelectable accepts its sid and nothing is selected yet, and rebuildItems then turns
 * the set into list rows. Removing a row goes through SongRemovedListener and refreshList, and the
 * confirm button's listener reads the choice through getSelectedSingers or getSelectedIds.
 */
package com.iflytek.ui.custommv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torbevo.kalaok.activitys.BaseActivity;
import com.torbevo.kalaok.entitys.SingerTextInfo;
import com.torbevo.kalaok.entitys.SingerTextInfo.EItemType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import unnamed.AppUtils2;
import unnamed.ChatMsgAdapter;
import unnamed.ListItem;
import unnamed.SelectedSongsNextClickListener;
import unnamed.SelectedSongsTouchListener;
import unnamed.SongItemView;
import unnamed.SongRemovedListener;
import unnamed.ToastUtil;

/**
 * 定制MV歌曲选择界面
 * 
 */
public class CustomMVSelectedActivity extends BaseActivity {

	private EditText inputEdit;
	private ListView listView;

	private Set<SingerTextInfo> selectedSingers;

	private ArrayList<ListItem> items;
	private Button confirmButton;
	private ChatMsgAdapter adapter;

	public static Set getSelectedSingers(CustomMVSelectedActivity activity) {
		return activity.selectedSingers;
	}

	/**
	 * Collects each selected song's sid into a new list; a null set yields an empty list rather
	 * than null.
	 */
	public static ArrayList getSelectedIds(CustomMVSelectedActivity activity) {
		ArrayList ret = new ArrayList();
		if (activity.selectedSingers != null) {
			for (SingerTextInfo info : activity.selectedSingers) {
				ret.add(info.sid);
			}
		}
		return ret;
	}

	public static void refreshList(CustomMVSelectedActivity activity) {
		activity.rebuildItems();
	}

	@Override
	protected void onCreate() {
		setContentView(R.layout.activity_custom_select);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Uses the same "data" key that startForResult writes.
		SingerTextInfo info = (SingerTextInfo) intent.getSerializableExtra("data");
		if (info == null) {
			return;
		}

		if (AppUtils2.isSelectable(info.sid)) {
			// Caps the selection at one song: when one is already held, the new one is refused
			// with a toast, so the set holds at most one entry. selectedSingers must have been
			// created in initParams before any intent arrives here.
			if (selectedSingers.size() == 1) {
				ToastUtil.showToast("只能选择一首歌曲哦！");
			} else {
				selectedSingers.add(info);
				rebuildItems();
			}
		}
	}

	@Override
	protected void initViews() {
		inputEdit = (EditText) findViewById(R.id.edit);
		listView = (ListView) findViewById(R.id.list);

		((TextView) findViewById(R.id.title)).setText(R.string.song_selection);
		findViewById(R.id.right_enter).setVisibility(View.GONE);

		confirmButton = (Button) findViewById(R.id.confirm);
		confirmButton.setOnClickListener(new SelectedSongsNextClickListener(
				this));
	}

	@Override
	protected void initParams() {
		items = new ArrayList<ListItem>();
		adapter = new ChatMsgAdapter(items);
		listView.setAdapter(adapter);

		selectedSingers = new HashSet<SingerTextInfo>();
	}

	@Override
	protected void initListeners() {
		inputEdit.setOnTouchListener(new SelectedSongsTouchListener(this));
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, CustomMVSelectedActivity.class);
		context.startActivity(intent);
	}

	public static void startForResult(Activity context, SingerTextInfo info) {
		Intent intent = new Intent(context, CustomMVSelectedActivity.class);
		intent.putExtra("data", info);
		// Request code 100 is the value the caller's onActivityResult must match.
		context.startActivityForResult(intent, 100);
	}

	/**
	 * 重新构建列表数据
	 */
	private void rebuildItems() {
		// Rows are rebuilt from scratch each time, so removed songs disappear and no row is
		// duplicated.
		items.clear();
		for (SingerTextInfo song : selectedSingers) {
			SongItemView item = new SongItemView(this, new SongRemovedListener(this), null);
			item.songInfo = song;
			// This changes the itemType of the set's own SingerTextInfo object, not of a copy.
			item.songInfo.itemType = EItemType.SELECT;
			items.add(item);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	protected String getTagForSunFlower() {
		return "模板选择界面";
	}
}
