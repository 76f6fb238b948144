/*
 * A request task for mvTemplateList that sends no parameters. It turns the response body, a JSON
 * array of MvTemplateEntity, into a list with one MvTemplateAdapter per template, in the array's
 * order.
 */
package unnamed;

import com.iflytek.custommv.entity.MvTemplateEntity;
import com.iflytek.utils.json.FastJson;
import com.torbevo.kalaok.entitys.BaseResultJson;

import java.util.ArrayList;
import java.util.List;

/**
 * 自制MV的模板列表，每个模板一行
 */
public final class MvTemplateListRequest extends BaseRequestTask<List<MvTemplateAdapter>> {

	public MvTemplateListRequest() {
		super("mvTemplateList");
	}

	@Override
	protected List<MvTemplateAdapter> parseResult(BaseResultJson json, boolean success, Object extra) {
		List<MvTemplateAdapter> items = new ArrayList<MvTemplateAdapter>();
		for (MvTemplateEntity template : FastJson.parseArray(json.body, MvTemplateEntity.class)) {
			items.add(new MvTemplateAdapter(template));
		}
		return items;
	}

	@Override
	protected void buildParams(ApiRequest request) {
	}
}
