/*
 * Sends the "getRecommendSongListForPk" call, adding KTV and room codes only when a room is bound,
 * and wraps each recommended SingerTextInfo song in a SingerTextItem for the activity.
 */
package unnamed;

import com.iflytek.fightsong.square.data.RecommendPkSongListEntity;
import com.iflytek.ui.base.BaseFragmentActivity;
import com.iflytek.utils.json.FastJson;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.SingerTextInfo;

import java.util.ArrayList;
import java.util.List;

public final class RecommendPkSongRequest extends BaseRequestTask{
	
	private BaseFragmentActivity activity;

	public RecommendPkSongRequest(BaseFragmentActivity activity){
		super("getRecommendSongListForPk");

		this.activity = activity;
	}

	@Override
	protected void buildParams(ApiRequest params) {
		
		if(UserSession.isRoomBound()){
			params.putString("ktvCode",  UserSession.roomInfo.ktvCode);
			params.putString("roomCode", UserSession.roomInfo.roomCode);
		}
	}

	@Override
	protected Object parseResult(BaseResultJson rawResult, boolean fromCache, Object sideInfo) {
		return toSongList(rawResult);
	}
	
	private List<SingerTextItem> toSongList(BaseResultJson rawResult) {
		List<SingerTextItem> songList = new ArrayList<SingerTextItem>();
		
		RecommendPkSongListEntity recommendEntity = null;
		// A parse error is printed and leaves the entity null.
		try {
			recommendEntity = FastJson.parseObject(rawResult.body, RecommendPkSongListEntity.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// A missing entity or song list yields an empty list, so callers never receive null; item
		// order follows the song list.
		if(recommendEntity != null){
			List<SingerTextInfo> list = recommendEntity.getSongs();
			if(list != null){
				SingerTextItem data = null;
	
				for(SingerTextInfo song : list){
					data = new SingerTextItem(activity, song);
					songList.add(data);
				}
			}
		}
		return songList;
	}
}
