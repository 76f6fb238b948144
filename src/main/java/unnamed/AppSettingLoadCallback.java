/*
 * Result handler for a settings fetch made by ExperienceRuleActivity. Both outcomes first dismiss
 * the loading indicator; success then requests the experience page load, and failure shows the
 * error from the answer and finishes the activity. result and page are never read.
 */
package unnamed;

import com.iflytek.usr.ui.ExperienceRuleActivity;
import com.torbevo.kalaok.entitys.BaseResultJson;

/**
 * 经验规则页取设置的结果：取到了就打开规则页，没取到就提示后关闭
 */
public final class AppSettingLoadCallback implements PagedCallback<Object> {
	private ExperienceRuleActivity activity;

	public AppSettingLoadCallback(ExperienceRuleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object result, BaseResultJson json, int page) {
		this.activity.dismissLoading();
		ExperienceRuleActivity.requestExpPageLoad(this.activity);
	}

	@Override
	public final void onFailure(BaseResultJson json, int page) {
		this.activity.dismissLoading();
		ExperienceRuleActivity.showErrorAndFinish(this.activity, json);
	}
}
