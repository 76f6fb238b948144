package unnamed;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

/**
 * 翻页页面的适配器基类，子类给出页面、页数和标题
 */
public abstract class PageAdapter extends FragmentPagerAdapter {

	public PageAdapter(FragmentManager fm) {
		super(fm);
	}

	/**
	 * 页面放在宿主页面的 FragmentManager 里（BaseFragment.getChildFragmentManager）：宿主页面自己正在
	 * 这个 FragmentManager 的事务里建立时，页面的事务已提交，排在后面执行，不能在这里当场执行
	 */
	@Override
	public void finishUpdate(ViewGroup container) {
		try {
			super.finishUpdate(container);
		} catch (IllegalStateException e) {
			// Recursive entry to executePendingTransactions: the pages' transaction runs next
		}
	}
}
