/*
 * On confirm, sends a "deleteSong" request over the node request manager, with the item's id under
 * key "i". Each request takes the manager's current requestId and increments it for the next one.
 */
package unnamed;

import android.view.View;

import com.iflytek.ihoupopstarclient.nodejs.json.NodeDataBase;

final class SongListDeleteConfirmListener implements ItemClickListener{
	
	private SongListDeleteClickListener deleteItem;
	
	SongListDeleteConfirmListener(SongListDeleteClickListener item){
		this.deleteItem = item;	
	}
	
	@Override
	public void onClick(View view, int position){
		ChallengeService.getInstance();
		String id = deleteItem.item.songItemInfo.getId();
		NodeRequestManager manager = NodeRequestManager.getInstance();
		NodeDataBase base = new NodeDataBase(manager.requestId++);
		base.setNodeDataObject("i", AppUtils2.toNodeValue(id));
		manager.send("deleteSong", base);
	}
}
