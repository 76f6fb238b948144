/*
 * Back-style click handler that pops the top entry from the child fragment back stack of the
 * hosting ContainerFragment.
 */
package unnamed;

import android.view.View;

import com.iflytek.ui.fragment.menu.ContainerFragment;
import com.iflytek.ui.picksong.BaseSongTitleFragment;

public final class PopChildFragmentClickListener implements View.OnClickListener {

	private BaseSongTitleFragment fragment;

	public PopChildFragmentClickListener(BaseSongTitleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {

		// Requires more than one back stack entry, so this handler does not pop the first page
		// pushed into the container.
		if (fragment.getParentFragment() instanceof ContainerFragment
				&& fragment.getParentFragment().getChildFragmentManager()
						.getBackStackEntryCount() > 1) {

			try {
				fragment.getParentFragment()
						.getChildFragmentManager().popBackStack();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
}
