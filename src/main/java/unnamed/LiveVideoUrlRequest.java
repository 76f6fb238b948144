/*
 * Builds request tasks for the liveVideoUrl service: the constructor's three values go out as the
 * ktvCode, roomCode and liveId parameters, and the response body is parsed as one
 * LiveVideoUrlBean.
 */
package unnamed;

import com.iflytek.req.factory.bean.LiveVideoUrlBean;
import com.iflytek.utils.json.FastJson;
import com.torbevo.kalaok.entitys.BaseResultJson;

/**
 * 包厢直播的视频流地址：ktvCode、roomCode 和直播号（包房内直播是 INNER_ROOM_LIVE_ID）
 */
public final class LiveVideoUrlRequest implements RequestFactory<LiveVideoUrlBean> {

	String ktvCode;
	String roomCode;
	int liveId;

	public LiveVideoUrlRequest(String ktvCode, String roomCode, int liveId) {
		this.ktvCode = ktvCode;
		this.roomCode = roomCode;
		this.liveId = liveId;
	}

	@Override
	public BaseRequestTask<LiveVideoUrlBean> create() {
		// Each create() call returns a new anonymous task, which reads the outer fields when
		// buildParams runs, not when create() is called.
		return new BaseRequestTask<LiveVideoUrlBean>("liveVideoUrl") {

			@Override
			protected void buildParams(ApiRequest request) {
				request.putString("ktvCode", ktvCode);
				request.putString("roomCode", roomCode);
				request.putInt("liveId", liveId);
			}

			@Override
			protected LiveVideoUrlBean parseResult(BaseResultJson json, boolean success, Object extra) {
				return FastJson.parseObject(json.body, LiveVideoUrlBean.class);
			}
		};
	}
}
