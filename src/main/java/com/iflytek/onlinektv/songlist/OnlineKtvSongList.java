/*
 * Shows the online room's queue by subscribing to ChallengeService's event bus from initViews to
 * onDestroyView. Each node message is applied to SongListAdapter2. A sync builds a fresh map keyed
 * by song id and hands it over whole. Add, change and challenge messages touch one row, while
 * delete and sing-end messages remove rows by id. Every handler except the sing-end one ignores
 * messages whose return code differs from CodeConstants.firstCode.
 */
package com.iflytek.onlinektv.songlist;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.iflytek.ihoupopstarclient.nodejs.response.Client;
import com.iflytek.ihoupopstarclient.nodejs.response.SingEndedEntityMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.SongAddedMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.SongChallengedMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.SongChangedMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.SongDeletedMsg;
import com.iflytek.ihoupopstarclient.nodejs.response.SongItemInfo;
import com.iflytek.ihoupopstarclient.nodejs.response.SongSyncedMsg;
import com.iflytek.onlinektv.entity.ESongItemStatus;
import com.iflytek.ui.fragment.BaseFragment;
import com.iflytek.utils.ArrayHashMap;
import com.torbevo.kalaok.R;

import unnamed.ChallengeService;
import unnamed.CodeConstants;
import unnamed.JmpTabClickListener;
import unnamed.SongListAdapter2;
import unnamed.SongListItem;

/**
 * 线上包厢的歌单：进房时 node 同步来的歌，之后随 node 的点歌、删歌、唱完、改歌、挑战更新；
 * 没有歌时显示"去点歌"，点它跳到点歌页签
 */
public class OnlineKtvSongList extends BaseFragment {

	public SongListAdapter2 adapter;
	private ListView listView;

	@Override
	public int getLayoutId() {
		return R.layout.online_ktv_songlist;
	}

	@Override
	public void initViews(View view, LayoutInflater inflater) {
		listView = (ListView) view.findViewById(R.id.online_songlist);
		adapter = new SongListAdapter2(this, null);
		listView.setAdapter(adapter);
		// The empty view holding the pick button shows whenever the adapter has no rows.
		listView.setEmptyView(view.findViewById(R.id.online_songlist_empty));
		view.findViewById(R.id.online_songlist_pick).setOnClickListener(new JmpTabClickListener(this));
		// Paired with unregister in onDestroyView. Each new view registers again, so the two calls
		// must stay in step.
		ChallengeService.getInstance().eventBus.register(this);
	}

	@Override
	public void onDestroyView() {
		ChallengeService.getInstance().eventBus.unregister(this);
		super.onDestroyView();
	}

	private SongListItem createItem(SongItemInfo info) {
		// Each row gets the host activity and this fragment along with its song info.
		return new SongListItem(activity, info, this);
	}

	public void onEventMainThread(SongSyncedMsg msg) {
		if (CodeConstants.firstCode.equals(msg.getReturnCode()) && msg.getSongItemInfos() != null) {
			// Keyed by song id, the same key that removeItem and the change handler use.
			ArrayHashMap<String, SongListItem> items = new ArrayHashMap<String, SongListItem>();
			for (SongItemInfo info : msg.getSongItemInfos()) {
				items.put(info.getId(), createItem(info));
			}
			adapter.setItems(items);
		}
	}

	public void onEventMainThread(SongAddedMsg msg) {
		if (CodeConstants.firstCode.equals(msg.getReturnCode()) && msg.getSongItemInfos() != null) {
			// Here getSongItemInfos yields a single info, unlike the list in a sync message.
			adapter.addItem(createItem(msg.getSongItemInfos()));
		}
	}

	public void onEventMainThread(SongDeletedMsg msg) {
		if (CodeConstants.firstCode.equals(msg.getReturnCode()) && msg.getSongNos() != null) {
			for (String id : msg.getSongNos()) {
				adapter.removeItem(id);
			}
		}
	}

	/** 唱完的歌离开歌单 */
	public void onEventMainThread(SingEndedEntityMsg msg) {
		if (msg.getSongItemInfoWithResult() != null) {
			adapter.removeItem(msg.getSongItemInfoWithResult().getId());
		}
	}

	/** 改了的歌（如是否允许挑战）换掉原来的那一行 */
	public void onEventMainThread(SongChangedMsg msg) {
		SongItemInfo info = msg.getSongItemInfo();
		if (CodeConstants.firstCode.equals(msg.getReturnCode()) && info != null
				&& adapter.items.containsKey(info.getId())) {
			adapter.addItem(createItem(info));
		}
	}

	/** 有人挑战了一首歌：这一行显示两人的样式 */
	public void onEventMainThread(SongChallengedMsg msg) {
		// Looks the row up before the code check, then edits its info in place. Only
		// notifyDataSetChanged is needed; no item is rebuilt.
		SongListItem item = adapter.items.get(msg.getId());
		if (CodeConstants.firstCode.equals(msg.getReturnCode()) && item != null && msg.getClientInfo() != null) {
			item.songItemInfo.setChaClient(new Client(msg.getClientInfo()));
			item.songItemInfo.setState(ESongItemStatus.BEING_CHALLENGED);
			adapter.notifyDataSetChanged();
		}
	}
}
