/*
 * Builds the contest-list request from the presenter's state and turns the reply into ContestItem
 * objects. The parameters depend on the entrance: KTV_DETAIL sends ktvCode and page, NEAR_ACTION
 * sends page plus coordinates when they are known, and any other entrance sends none.
 */
package unnamed;

import com.iflytek.data.action.ContestListEntity;
import com.iflytek.data.action.IActionEntrance;
import com.torbevo.kalaok.entitys.BaseResultJson;

import java.util.ArrayList;
import java.util.List;

/**
 * 全民联赛列表内容请求
 */
final class ContestListRequest extends BaseRequestTask {
	private ContestListPresenter presenter;

	@Override
	protected final Object parseResult(BaseResultJson resultJson, boolean fromCache,
	                                Object data) {
		List<ContestListEntity> rawItems = resultJson.getListBody(ContestListEntity.class);
		List<ContestItem> items = new ArrayList<>();
		// A missing list yields an empty result instead of null.
		if (rawItems != null) {
			for (ContestListEntity entity : rawItems) {
				if (this.presenter.entrance == IActionEntrance.KTV_DETAIL) {
					// In KTV mode each entity is stamped with the presenter's ktvCode, overwriting
					// whatever the reply held.
					entity.ktvCode = this.presenter.ktvCode;
				}
				// Items are created with the fragment's activity as it is at parse time.
				items.add(new ContestItem(this.presenter.fragment.getActivity(), entity));
			}
		}
		return items;
	}

	public ContestListRequest(ContestListPresenter presenter, String taskName) {
		super(taskName);
		this.presenter = presenter;
	}

	@Override
	protected final void buildParams(ApiRequest request) {
		if (this.presenter.entrance == IActionEntrance.KTV_DETAIL) {
			request.putString("ktvCode", this.presenter.ktvCode);
			request.putInt("page", this.presenter.page);
		} else if (this.presenter.entrance == IActionEntrance.NEAR_ACTION) {
			// Nearby mode needs a current location; without one the coordinates are omitted.
			if (LocationService.getInstance().currentLocation != null) {
				request.putDouble("longitude", LocationService.getInstance().currentLocation.getLongitude());
				request.putDouble("latitude", LocationService.getInstance().currentLocation.getLatitude());
			}
			request.putInt("page", this.presenter.page);
		}
	}
}
