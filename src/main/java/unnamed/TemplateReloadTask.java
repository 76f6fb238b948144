/*
 * Each reload calls the fragment's static openRecommendSong with the template captured at
 * construction.
 */
package unnamed;

import com.iflytek.custommv.ui.SelectMvTemplateActivity;

/**
 * 重新加载数据的监听器。
 */
public final class TemplateReloadTask implements Reloadable {
	/**
	 * Kept so that every reload reuses the same template.
	 */
	private TemplateChooseEvent template;
	private SelectMvTemplateActivity.SelectMvTemplateFg fragment;

	public TemplateReloadTask(
			SelectMvTemplateActivity.SelectMvTemplateFg fragment,
			TemplateChooseEvent template) {
		this.fragment = fragment;
		this.template = template;
	}

	@Override
	public void reload() {
		SelectMvTemplateActivity.SelectMvTemplateFg.openRecommendSong(fragment,
				template);
	}

}
