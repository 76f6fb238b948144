/*
 * Sends the "getListOfPkRoom" call for a batch number, adding KTV and room codes when a room is
 * bound, and turns the reply into list items bound to the activity.
 */
package unnamed;

import com.iflytek.fightsong.square.data.PkRoomListEntity;
import com.iflytek.fightsong.square.data.PkRoomListPackageEntity;
import com.iflytek.ui.base.BaseFragmentActivity;
import com.iflytek.utils.json.FastJson;
import com.torbevo.kalaok.entitys.BaseResultJson;

import java.util.ArrayList;
import java.util.List;

public final class PkRoomListRequest extends BaseRequestTask {
	
	private String batchNo;
	private BaseFragmentActivity activity;
	

	public PkRoomListRequest(String batchNo, BaseFragmentActivity activity) {
		super("getListOfPkRoom");
		
		this.activity = activity;
		this.batchNo = batchNo;
	}

	@Override
	protected void buildParams(ApiRequest params) {
		
		params.putString("batchNo", batchNo);
		
		if(UserSession.isRoomBound()){
			params.putString("ktvCode",  UserSession.roomInfo.ktvCode);
			params.putString("roomCode", UserSession.roomInfo.roomCode);
		}
	}

	@Override
	protected Object parseResult(BaseResultJson rawResult, boolean fromCache, Object sideInfo) {
		return toRoomList(rawResult);
	}
	
	private List<PkRoomListItem> toRoomList(BaseResultJson rawResult) {
		List<PkRoomListItem> dataList = new ArrayList<PkRoomListItem>();
		
		PkRoomListPackageEntity pkRoomList = null;
		// A body that fails to parse is printed and leaves the package null, which gives an empty
		// list instead of an error.
		try {
			pkRoomList = FastJson.parseObject(rawResult.body, PkRoomListPackageEntity.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if(pkRoomList != null && pkRoomList.getList() != null){
			PkRoomListItem data = null;
			
			for(PkRoomListEntity pkRoom : pkRoomList.getList()){
				// Rooms created by the signed-in user become PkRoomWaitingItem and all others
				// plain PkRoomListItem; both fit the declared element type, so the list mixes them
				// in server order.
				if(pkRoom.getUserId() == UserSession.userInfo.uid){
					data = new PkRoomWaitingItem(pkRoom, activity);
				}else{
					data = new PkRoomListItem(pkRoom, activity);	
				}
				
				dataList.add(data);
			}
		}
		return dataList;
	}
}
