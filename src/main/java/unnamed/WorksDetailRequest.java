/*
 * Request for one work's detail. The caller gives the service name, buildParams sends workid, and
 * parseResult turns the reply body into WorksDetailData with FastJson. send runs the request
 * asynchronously with the given callback.
 */
package unnamed;

import com.iflytek.mycover.playback.WorksDetailData;
import com.iflytek.utils.json.FastJson;
import com.torbevo.kalaok.entitys.BaseResultJson;

/**
 * 一首作品的详情：播放页地址、KTV 名和最近的访客
 */
public final class WorksDetailRequest extends BaseRequestTask<WorksDetailData> {
	private int workid;

	public WorksDetailRequest(String service, int workid) {
		super(service);
		this.workid = workid;
	}

	/**
	 * This is a typed entry point for executeAsync, so callers pass a RequestCallback2 of
	 * WorksDetailData.
	 */
	public void send(RequestCallback2<WorksDetailData> callback) {
		executeAsync(callback);
	}

	@Override
	protected WorksDetailData parseResult(BaseResultJson json, boolean success, Object extra) {
		return FastJson.parseObject(json.body, WorksDetailData.class);
	}

	@Override
	protected void buildParams(ApiRequest request) {
		request.putInt("workid", workid);
	}
}
