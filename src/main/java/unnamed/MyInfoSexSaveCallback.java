/*
 * Applies the server's answer to a sex change. On code 100, the string value is parsed into
 * UserSession and persisted. The text, icon, background and tag of the views from MyInfoActivity.i
 * and MyInfoActivity.j are then set to match. Any other response gives a failure toast.
 */
package unnamed;

import com.torbevo.kalaok.activitys.MyInfoActivity;
import com.torbevo.kalaok.entitys.BaseResultJson;

public final class MyInfoSexSaveCallback implements ResultListener {
	private MyInfoActivity activity;
	/**
	 * Kept as a string and parsed with Integer.valueOf only on success, so a non-numeric value
	 * throws NumberFormatException at that point.
	 */
	private String sex;

	public MyInfoSexSaveCallback(MyInfoActivity activity, String sex) {
		this.activity = activity;
		this.sex = sex;
	}

	@Override
	public final boolean shouldNotify(BaseResultJson result, Object data) {
		return result.code == 100;
	}

	@Override
	public final void onResult(BaseResultJson result, boolean notified, Object data) {
		MyInfoActivity.f(this.activity).dismiss();
		if (notified) {
			UserSession.user.sex = Integer.valueOf(this.sex);
			UserPrefs.getInstance().saveObject(UserSession.user);
			// The value 0 selects the woman presentation and every other value the man one. For
			// example, a saved "2" takes the man branch and tags the view "1".
			if (UserSession.user.sex == 0) {
				MyInfoActivity.i(this.activity).setText(R.string.woman);
				MyInfoActivity.i(this.activity).setCompoundDrawablesWithIntrinsicBounds(this.activity.getResources().getDrawable(R.drawable.res_7f02038d), null, null, null);
				MyInfoActivity.j(this.activity).setBackgroundResource(R.drawable.profile_sex_female);
				MyInfoActivity.j(this.activity).setTag("0");
			} else {
				MyInfoActivity.i(this.activity).setText(R.string.man);
				MyInfoActivity.i(this.activity).setCompoundDrawablesWithIntrinsicBounds(this.activity.getResources().getDrawable(R.drawable.res_7f02016d), null, null, null);
				MyInfoActivity.j(this.activity).setBackgroundResource(R.drawable.profile_sex_male);
				MyInfoActivity.j(this.activity).setTag("1");
			}
		} else if (AppUtils2.isNotEmpty(result.message)) {
			ToastUtil.show(this.activity.getString(R.string.editError) + result.message);
		} else {
			ToastUtil.show(R.string.editSexTryAgain);
		}
	}

	@Override
	public final boolean isPageGone() {
		return this.activity.isFinish;
	}
}
