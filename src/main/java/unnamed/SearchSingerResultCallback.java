/*
 * Handles singer search responses for one fragment and the query they were made for. shouldNotify
 * accepts only code 100, wraps each parsed SingerInfo in a SingerItem appended to the fragment's
 * list, and returns whether any row was added. While the fragment is not destroyed, onResult hides
 * the loading view, updates hint and footer from page, code and list size, clears the loading flag
 * and refreshes the adapter.
 */
package unnamed;

import android.view.View;

import com.iflytek.onlinektv.song.OnlineSearchSingerFragment;
import com.iflytek.ui.picksong.SearchSingerFragment;
import com.torbevo.kalaok.entitys.BaseResultJson;
import com.torbevo.kalaok.entitys.SingerInfo;
import com.torbevo.kalaok.views.MoreBgView;

import java.util.List;

/**
 * 翻页刷新通知处理器
 */
public final class SearchSingerResultCallback implements ResultListener {

	private OnlineSearchSingerFragment fragment;
	/**
	 * The keyword this request was made for; onResult compares it with the fragment's current
	 * keyword so that a reply to an older search does not scroll the list.
	 */
	private String query;
	
	public SearchSingerResultCallback(OnlineSearchSingerFragment fragment, String query) {
		this.fragment = fragment;	
		this.query = query;
	}
	
	/**
	 * 处理通知
	 *
	 * @param data
	 *            结果数据
	 * @param isNewRequest
	 *            是否处理成功
	 * @param rid
	 *            状态信息
	 */
	@Override
	public void onResult(BaseResultJson data, boolean isNewRequest,
			Object rid) {
		if (!OnlineSearchSingerFragment.isDestroyed(fragment)) {
			fragment.loadingView.setVisibility(View.GONE);
		
			OnlineSearchSingerFragment.getResultRecorder(fragment).showHint(SearchSingerFragment.class,
					OnlineSearchSingerFragment.getPage(fragment), 0, data.code,
					OnlineSearchSingerFragment.getSingerList(fragment).size());

			MoreBgView.setState(fragment.moreBgView, OnlineSearchSingerFragment.getListView(fragment),
					OnlineSearchSingerFragment.getAdapter(fragment),
					OnlineSearchSingerFragment.getPage(fragment),
					data.code, OnlineSearchSingerFragment.getSingerList(fragment)
							.size());
			
			OnlineSearchSingerFragment.setLoading(fragment, false);
			
			String tempQuery = OnlineSearchSingerFragment.getKeyword(fragment);
			if (isNewRequest) {
				// With an empty current keyword, a null query or an equal one scrolls to top; with
				// a non-empty keyword, only an equal query does, so a reply for "ab" after the
				// keyword became "abc" leaves the scroll alone.
				if (AppUtils2.isEmpty(OnlineSearchSingerFragment.getKeyword(fragment))) {
					if (query == null || query.equals(tempQuery)) {
						OnlineSearchSingerFragment.scrollToTop(fragment);
						OnlineSearchSingerFragment.getAdapter(fragment)
								.notifyDataSetChanged();
					}
				} else {
					if (query != null && query.equals(tempQuery)) {
						OnlineSearchSingerFragment.scrollToTop(fragment);
					}	
				}
			}
			OnlineSearchSingerFragment.getAdapter(fragment).notifyDataSetChanged();
		}
	}

	@Override
	public boolean shouldNotify(BaseResultJson data, Object rid) {
		if (data == null || data.code != 100) {//请求异常
			return false;
		}
		
		boolean flag = false;
		List<SingerInfo> singerInfoList = null;
		try {
			// A parse failure is printed and handled like an empty body, so nothing is added and
			// false is returned.
			singerInfoList = data.getListBody(SingerInfo.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (singerInfoList == null
				|| singerInfoList.size() == 0) {
			return flag;
		}
				
		SingerItem singerInfoWrapper;
		
		for (SingerInfo singerInfo : singerInfoList) {
		    singerInfoWrapper = new SingerItem(OnlineSearchSingerFragment.getItemOwner(fragment));
			singerInfoWrapper.info = singerInfo;
			OnlineSearchSingerFragment.getSingerList(fragment).add(singerInfoWrapper);
			flag = true;
		}
		return flag;
	}

	/**
	 * 判断是否Activity过期
	 */
	@Override
	public boolean isPageGone() {
		return OnlineSearchSingerFragment.isFinishing(fragment);
	}

}
