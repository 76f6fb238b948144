/*
 * Request task for the goods list: it sends the presenter's current page with type KCOIN and turns
 * the JSON array body into item views bound to the presenter's activity.
 */
package unnamed;

import com.iflytek.coin.entity.CoinChargeEntity;
import com.iflytek.utils.json.FastJson;
import com.torbevo.kalaok.entitys.BaseResultJson;

import java.util.ArrayList;
import java.util.List;

final class GoodsListRequest extends BaseRequestTask {
	private GoodsListPresenter owner;

	GoodsListRequest(GoodsListPresenter presenter, String taskName) {
		super(taskName);
		owner = presenter;
	}

	@Override
	protected final void buildParams(ApiRequest params) {
		// The page is read when the parameters are built, so after refresh it is 1 and after one
		// code-100 reply it is 2.
		params.putInt("page", owner.page);
		params.putString("type", "KCOIN");
	}

	@Override
	protected final Object parseResult(BaseResultJson json, boolean refresh,
			Object params) {
		return parseGoods(json);
	}

	private List<CoinChargeItemView> parseGoods(BaseResultJson json) {
		List entities = null;
		// A parse failure is logged and yields an empty list rather than an exception; a null body
		// list also gives an empty list.
		try {
			entities = FastJson.parseArray(json.body, CoinChargeEntity.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		List<CoinChargeItemView> items = new ArrayList<>();
		if (entities != null)
			for (CoinChargeEntity entity : (List<CoinChargeEntity>) entities)
				items.add(new CoinChargeItemView(owner.activity, entity));
		return items;
	}
}
