/*
 * Toggles the template activity's title during loading: the start of loading shows it and the end
 * hides it.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import com.iflytek.custommv.ui.SelectMvTemplateActivity;

/**
 * 模板加载过程中的加载状态。
 */
public final class TemplateLoadingCallback implements LoadingListener {
	private SelectMvTemplateActivity.SelectMvTemplateFg fragment;

	public TemplateLoadingCallback(
			SelectMvTemplateActivity.SelectMvTemplateFg fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadingStart() {
		FragmentActivity activity = fragment.getActivity();
		// Skipped when the fragment has no activity or sits in another activity type, so a
		// callback that arrives after detach does nothing.
		if (activity != null && activity instanceof SelectMvTemplateActivity) {
			SelectMvTemplateActivity.setTitleVisible(
					(SelectMvTemplateActivity) activity, true);
		}
	}

	@Override
	public void onLoadingEnd() {
		FragmentActivity activity = fragment.getActivity();
		// Same guard as at the start, so a late end after detach leaves the title unchanged.
		if (activity != null && activity instanceof SelectMvTemplateActivity) {
			SelectMvTemplateActivity.setTitleVisible(
					(SelectMvTemplateActivity) activity, false);
		}
	}
}
