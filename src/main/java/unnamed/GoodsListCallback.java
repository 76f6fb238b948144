/*
 * Applies a goods-list reply to its presenter: it adds to or replaces the presenter's adapter
 * items, advances the page, and passes the reply to the view listener.
 */
package unnamed;

import com.torbevo.kalaok.entitys.BaseResultJson;

import java.util.List;

final class GoodsListCallback implements RequestCallback2 {
	private GoodsListPresenter owner;
	private boolean append;

	GoodsListCallback(GoodsListPresenter presenter, boolean append) {
		owner = presenter;
		this.append = append;
	}

	@Override
	public final void onSuccess(Object data, BaseResultJson json) {
		List datas = (List) data;
		if (append)
			((ItemAdapter) owner.goods).addAll(datas);
		else
			((ItemAdapter) owner.goods).replaceAll(datas);
		// The page advances only on code 100, so a success with another code still updates the
		// items but keeps the page.
		if (json.code == 100) {
			owner.page++;
		}
		if (owner.listener != null)
			owner.listener.showResult(json);
	}

	@Override
	public final void onFailure(BaseResultJson json) {
		if (owner.listener != null)
			owner.listener.showResult(json);
	}

	@Override
	public final boolean isActivityGone() {
		return owner.activity.isFinishing();
	}
}
