/*
 * Applies a gender change after the server accepts it. The loading dialog is dismissed first. On
 * code 100 the value is parsed into the cached user info and saved, and the label, icon, tag and
 * button background are updated. Otherwise the failure text is shown with the server's message.
 */
package unnamed;

import com.iflytek.usr.ui.UserModifyActivity;
import com.torbevo.kalaok.R;
import com.torbevo.kalaok.entitys.BaseResultJson;

/**
 * 性别保存后：服务端接受了才改本地资料、文字、图标和开关
 */
public final class SexSaveListener implements ResultListener {
	private UserModifyActivity activity;
	private String sex;

	public SexSaveListener(UserModifyActivity activity, String sex) {
		this.activity = activity;
		// Held as text and parsed with Integer.parseInt only after acceptance; a non-numeric value
		// would throw NumberFormatException there.
		this.sex = sex;
	}

	@Override
	public final boolean shouldNotify(BaseResultJson result, Object data) {
		return result.code == 100;
	}

	@Override
	public final void onResult(BaseResultJson result, boolean notified, Object data) {
		UserModifyActivity.getLoadingDialog(this.activity).dismiss();
		if (notified) {
			UserSession.userInfo.sex = Integer.parseInt(this.sex);
			// Saved before the views change, so the stored profile already carries the accepted
			// value.
			UserPrefs.getInstance().saveObject(UserSession.userInfo);
			// 和页面打开时一样：0 是女，其他是男
			if (UserSession.userInfo.sex == 0) {
				UserModifyActivity.getSexView(this.activity).setText(R.string.user_sex1);
				UserModifyActivity.getSexView(this.activity).setCompoundDrawablesWithIntrinsicBounds(this.activity.getResources().getDrawable(R.drawable.icon_setting_girl), null, null, null);
				// The tag records the current value as "0" for sex 0 and "1" for any other value.
				UserModifyActivity.getSexButton(this.activity).setTag("0");
				UserModifyActivity.getSexButton(this.activity).setBackgroundResource(R.drawable.btn_female_alpha);
			} else {
				UserModifyActivity.getSexView(this.activity).setText(R.string.user_sex0);
				UserModifyActivity.getSexView(this.activity).setCompoundDrawablesWithIntrinsicBounds(this.activity.getResources().getDrawable(R.drawable.icon_setting_boy), null, null, null);
				UserModifyActivity.getSexButton(this.activity).setTag("1");
				UserModifyActivity.getSexButton(this.activity).setBackgroundResource(R.drawable.btn_male_alpha);
			}
		} else {
			ToastUtil.show(this.activity.getString(R.string.user_modify_save_failed, result.message));
		}
	}

	@Override
	public final boolean isPageGone() {
		return UserModifyActivity.isFinished(this.activity);
	}
}
