/*
 * Request task that sends its task id under the key taskid and parses the reply body into a reward
 * result object.
 */
package unnamed;

import com.iflytek.coin.entity.CoinGetRewardRes;
import com.iflytek.utils.json.FastJson;
import com.torbevo.kalaok.entitys.BaseResultJson;

public final class RewardRequest extends BaseRequestTask {
	private int taskId;

	@Override
	protected final Object parseResult(BaseResultJson json, boolean refresh,
			Object extra) {
		return (CoinGetRewardRes) FastJson.parseObject(json.body,
				CoinGetRewardRes.class);
	}

	/**
	 * The task name goes to the base task; the id is kept for buildParams.
	 */
	public RewardRequest(String taskName, int taskId) {
		super(taskName);
		this.taskId = taskId;
	}

	@Override
	protected final void buildParams(ApiRequest params) {
		params.putInt("taskid", this.taskId);
	}
}
