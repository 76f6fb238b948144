/*
 * Factory for a setRoomPublic request task. The task sends ktvCode, roomCode and isPrivate as
 * parameters and parses the reply body into SetIsPrivateForLiveVedioRes.
 */
package unnamed;

import com.iflytek.utils.json.FastJson;
import com.iflytek.req.factory.bean.SetIsPrivateForLiveVedioRes;
import com.torbevo.kalaok.entitys.BaseResultJson;

/**
 * Builds the request that makes the room's live video private or public
 * (isPrivate: BaseLiveVideoBean.VIDEO_LIVE_PRIVATE or VIDEO_LIVE_PUBLIC).
 */
public final class SetRoomPublicRequest implements RequestFactory<SetIsPrivateForLiveVedioRes> {
	private String ktvCode;
	private String roomCode;
	private int isPrivate;

	public SetRoomPublicRequest(String ktvCode, String roomCode, int isPrivate) {
		this.ktvCode = ktvCode;
		this.roomCode = roomCode;
		this.isPrivate = isPrivate;
	}

	@Override
	public final BaseRequestTask<SetIsPrivateForLiveVedioRes> create() {
		// Each create call returns a new task over the same three stored values.
		return new BaseRequestTask<SetIsPrivateForLiveVedioRes>("setRoomPublic") {
			@Override
			protected SetIsPrivateForLiveVedioRes parseResult(BaseResultJson json, boolean success, Object extra) {
				// The body is parsed whatever the success flag says.
				return FastJson.parseObject(json.body, SetIsPrivateForLiveVedioRes.class);
			}

			@Override
			protected void buildParams(ApiRequest request) {
				request.putString("ktvCode", ktvCode);
				request.putString("roomCode", roomCode);
				// isPrivate goes as an integer parameter, unlike the two codes.
				request.putInt("isPrivate", isPrivate);
			}
		};
	}
}
