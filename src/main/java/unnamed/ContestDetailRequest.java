/*
 * Request task that sends one contestNo parameter and maps the reply body to a ContestDetailEntity
 * with fastjson.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.iflytek.data.action.ContestDetailEntity;
import com.torbevo.kalaok.entitys.BaseResultJson;

/**
 * 请求全民联赛详情数据
 */
public final class ContestDetailRequest extends BaseRequestTask {
	private String contestNo;

	@Override
	protected final Object parseResult(BaseResultJson resultJson, boolean fromCache,
	                                Object data) {
		// The cache flag and extra data are ignored, so cached and fresh replies are parsed the
		// same way.
		return JSON.parseObject(resultJson.body, ContestDetailEntity.class);
	}

	public ContestDetailRequest(String taskName, String contestNo) {
		super(taskName);
		this.contestNo = contestNo;
	}

	@Override
	protected final void buildParams(ApiRequest request) {
		request.putString("contestNo", this.contestNo);
	}
}
