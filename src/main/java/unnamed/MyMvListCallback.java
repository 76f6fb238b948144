/*
 * Fills CustomMVMainActivity's My MV list through the activity's static accessors. shouldNotify
 * admits codes 100 and 106. In onResult, rows are appended to the activity's shared list, the page
 * counter advances and the adapter refreshes only when the call succeeded with a body.
 */
package unnamed;

import android.view.View;

import com.iflytek.custommv.entity.MyMvListInnerEntity;
import com.iflytek.ui.custommv.CustomMVMainActivity;
import com.iflytek.utils.json.FastJson;
import com.torbevo.kalaok.entitys.BaseResultJson;

import java.util.List;

/**
 * 我的 MV 一页到了：接在列表后面，页码往后走；106 表示没有下一页，收起“更多”；
 * 一条也没有时显示空页（能去制作 MV），失败时显示提示和重试
 */
public final class MyMvListCallback implements ResultListener {
	private CustomMVMainActivity activity;

	public MyMvListCallback(CustomMVMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean isPageGone() {
		return CustomMVMainActivity.isActivityFinish(activity);
	}

	@Override
	public boolean shouldNotify(BaseResultJson response, Object tag) {
		return response.code == 100 || response.code == 106;
	}

	@Override
	public void onResult(BaseResultJson response, boolean success, Object tag) {
		// The more footer is hidden on every result, success or failure.
		CustomMVMainActivity.getMoreViewBg(activity).setVisibility(View.GONE);
		List<MyMvItemAdapter> rows = CustomMVMainActivity.getMyMvList(activity);
		if (success && response.body != null) {
			for (MyMvListInnerEntity entity : FastJson.parseArray(response.body, MyMvListInnerEntity.class)) {
				rows.add(new MyMvItemAdapter(entity, null));
			}
			CustomMVMainActivity.nextPage(activity);
			CustomMVMainActivity.getAdapter(activity).notifyDataSetChanged();
		}
		// The empty view needs success and no rows at all, earlier pages included; a failed first
		// page hides both the list and the empty view and shows the hint instead.
		CustomMVMainActivity.getEmptyView(activity).setVisibility(success && rows.isEmpty() ? View.VISIBLE : View.GONE);
		CustomMVMainActivity.getListView(activity).setVisibility(rows.isEmpty() ? View.GONE : View.VISIBLE);
		if (success) {
			CustomMVMainActivity.getHintView(activity).setVisibility(View.GONE);
		} else {
			CustomMVMainActivity.getHintView(activity).showHint(CustomMVMainActivity.class, 1, 0, response.code, rows.size());
		}
	}
}
