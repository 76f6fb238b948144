/*
 * Request task that turns the response body into one PkRecordAdapter row per PK record, storing
 * the parsed bean on the provider so the provider exposes it as well.
 */
package unnamed;

import com.iflytek.fightsong.record.FightSongReocrdBean;
import com.iflytek.fightsong.record.FightSongReocrdStructure;
import com.iflytek.utils.json.FastJson;
import com.torbevo.kalaok.entitys.BaseResultJson;

import java.util.ArrayList;
import java.util.List;

final class PkRecordListRequest extends BaseRequestTask<List<PkRecordAdapter>> {

	PkRecordListRequest(PkRecordListProvider loader, String taskName) {
		super(taskName);
		
		this.loader = loader;
	}

	@Override
	protected final List<PkRecordAdapter> parseResult(BaseResultJson resultJson, boolean fromCache,
			Object userData) {
		// Overwrites the provider's bean on every parse, whether or not the result came from
		// cache.
		loader.recordBean = (FightSongReocrdBean) FastJson.parseObject(resultJson.body, FightSongReocrdBean.class);
		List<PkRecordAdapter> list = new ArrayList<PkRecordAdapter>();
		// The loop condition covers a null bean or a null record list, which both yield an empty
		// list; three records give three rows in the same order.
		for (int i = 0; loader.recordBean != null && loader.recordBean.getRecords() != null && i < loader.recordBean.getRecords().size(); i++) {
			PkRecordAdapter temp = new PkRecordAdapter(loader.activity,(FightSongReocrdStructure) loader.recordBean.getRecords().get(i));
			list.add(temp);
		}
		return list;
	}

	/**
	 * Adds no request parameters.
	 */
	@Override
	protected final void buildParams(ApiRequest http) {

	}

	private PkRecordListProvider loader;
}
