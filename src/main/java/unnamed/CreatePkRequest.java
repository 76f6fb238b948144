/*
 * Sends the "createPk" call for a song sid, adding KTV and room codes when a room is bound, and
 * parses the reply into an AsyncReqResult; PkChallengeRequest uses it as its first step.
 */
package unnamed;

import com.iflytek.req.factory.bean.AsyncReqResult;
import com.iflytek.utils.json.FastJson;
import com.torbevo.kalaok.entitys.BaseResultJson;

public final class CreatePkRequest extends BaseRequestTask {

	private String sid;
	
	public CreatePkRequest(String sid) {
		super("createPk");

		this.sid = sid;
	}

	@Override
	protected void buildParams(ApiRequest params) {
		params.putString("sid", sid);
		
		if(UserSession.isRoomBound()){
			params.putString("ktvCode",  UserSession.roomInfo.ktvCode);
			params.putString("roomCode", UserSession.roomInfo.roomCode);
		}	
	}

	@Override
	protected Object parseResult(BaseResultJson rawResult, boolean fromCache, Object sideInfo) {
		return FastJson.parseObject(rawResult.body, AsyncReqResult.class);
	}

	
	
}
