/*
 * Sends the "challengePk" call for a given pkNo and reads the reply body as an AsyncReqResult,
 * which carries the request id used to follow the asynchronous outcome.
 */
package unnamed;

import com.iflytek.req.factory.bean.AsyncReqResult;
import com.iflytek.utils.json.FastJson;
import com.torbevo.kalaok.entitys.BaseResultJson;

public final class ChallengePkRequest extends BaseRequestTask{
	private String pkNo;

	public ChallengePkRequest(String pkNo){
		super("challengePk");

		this.pkNo = pkNo;
	}

	@Override
	protected void buildParams(ApiRequest params) {
		params.putString("pkNo", pkNo);
		
		// The KTV and room codes are added only when the session is bound to a room; otherwise the
		// call carries pkNo alone.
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
