/*
 * Task whose compute does nothing. Its result step dismisses the fragment's progress dialog and,
 * only inside HomeFragmentActivity, shows ContainerFragment and puts a new
 * SingerSelectSongFragment into it.
 */
package unnamed;

import com.iflytek.ui.HomeFragmentActivity;
import com.iflytek.ui.fragment.SelectedSongFragment;
import com.iflytek.ui.fragment.menu.ContainerFragment;
import com.iflytek.ui.picksong.SingerSelectSongFragment;

/**
 * "Choose songs" of the ordered list: opens the song picking page (singers first) in the home
 * screen's page container.
 */
public final class SelectedSongLoadTask implements ResultTask<Object> {
	private SelectedSongFragment fragment;

	public SelectedSongLoadTask(SelectedSongFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final Object compute() {
		return null;
	}

	@Override
	public final void onResult(Object result) {
		SelectedSongFragment.getProgressDialog(fragment).dismiss();
		if (fragment.activity instanceof HomeFragmentActivity) {
			HomeFragmentActivity home = (HomeFragmentActivity) fragment.activity;
			home.fragmentNavigator.show(ContainerFragment.class);
			// Pending transactions run now so the container fragment exists before get looks it
			// up.
			home.getSupportFragmentManager().executePendingTransactions();
			((ContainerFragment) home.fragmentNavigator.get(ContainerFragment.class)).showFragment(new SingerSelectSongFragment());
		}
	}
}
