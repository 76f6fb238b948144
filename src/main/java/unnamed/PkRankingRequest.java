/*
 * Sends the "getPkRanking" call and turns the JSON array in the body into PkSongRankAdapter items
 * bound to the given activity.
 */
package unnamed;

import com.iflytek.fightsong.square.data.PkSongRankEntity;
import com.iflytek.ui.base.BaseFragmentActivity;
import com.iflytek.utils.json.FastJson;
import com.torbevo.kalaok.entitys.BaseResultJson;

import java.util.ArrayList;
import java.util.List;

public final class PkRankingRequest extends BaseRequestTask {

	private BaseFragmentActivity activity;
	
	public PkRankingRequest(BaseFragmentActivity activity) {
		super("getPkRanking");
		
		this.activity = activity;
	}

	@Override
	protected Object parseResult(BaseResultJson rawResult, boolean fromCache, Object sideInfo) {
		List<PkSongRankAdapter> rankList = new ArrayList<PkSongRankAdapter>();
		List<PkSongRankEntity> entityList = FastJson.parseArray(rawResult.body, PkSongRankEntity.class);
		// A body that parses to null gives an empty list; item order follows the array.
		if(entityList != null){
			for (PkSongRankEntity entity : entityList) {
				PkSongRankAdapter songRank = new PkSongRankAdapter(entity, activity);
				rankList.add(songRank);
			}
		}
		
		return rankList;
	}

	/**
	 * No parameters of its own are sent.
	 */
	@Override
	protected void buildParams(ApiRequest params) {
		
	}

}
