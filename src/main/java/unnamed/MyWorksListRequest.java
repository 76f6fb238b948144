/*
 * A request task whose service name comes from the caller. It sends uid and roomOpenLogId, and
 * maps each MyCoverData in the body's JSON array to a CoverItem.
 */
package unnamed;

import com.iflytek.mycover.MyCoverData;
import com.iflytek.utils.json.FastJson;
import com.torbevo.kalaok.entitys.BaseResultJson;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个用户的作品列表；roomOpenLogId 为 -1 时不限于某次开房
 */
public final class MyWorksListRequest extends BaseRequestTask<List<CoverItem>> {
	private int uid;
	private int roomOpenLogId;

	public MyWorksListRequest(String service, int uid, int roomOpenLogId) {
		super(service);
		this.uid = uid;
		this.roomOpenLogId = roomOpenLogId;
	}

	@Override
	protected List<CoverItem> parseResult(BaseResultJson json, boolean success, Object extra) {
		List<CoverItem> items = new ArrayList<CoverItem>();
		// Every item gets the same deletable flag, since that flag depends only on uid and not on
		// the item's data.
		for (MyCoverData data : FastJson.parseArray(json.body, MyCoverData.class)) {
			// 只有自己的作品能删除
			items.add(new CoverItem(data, UserSession.isSelf(uid)));
		}
		return items;
	}

	@Override
	protected void buildParams(ApiRequest request) {
		request.putInt("uid", uid);
		request.putInt("roomOpenLogId", roomOpenLogId);
	}
}
