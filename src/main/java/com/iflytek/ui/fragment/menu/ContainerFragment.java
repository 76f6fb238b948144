package com.iflytek.ui.fragment.menu;

import android.support.v4.app.Fragment;

import com.iflytek.ui.fragment.BaseFragment;
import com.torbevo.kalaok.R;

/**
 * 子页面的容器：一层层打开子页面，返回时回到上一层
 */
public class ContainerFragment extends BaseFragment {

	@Override
	public int getLayoutId() {
		return R.layout.container_fragment_layout;
	}

	public void showFragment(Fragment fragment) {
		addFragment(fragment);
	}

	/**
	 * 打开一层页面，放进返回栈：返回时回到上一层
	 */
	public void addFragment(Fragment fragment) {
		adopt(fragment);
		getChildFragmentManager().beginTransaction().replace(R.id.container_frame, fragment)
				.addToBackStack(null).commit();
	}

	public void pushFragment(Fragment fragment) {
		addFragment(fragment);
	}

	private void adopt(Fragment fragment) {
		if (fragment instanceof BaseFragment) {
			((BaseFragment) fragment).parentFragment = this;
		}
	}
}
