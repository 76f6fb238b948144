package unnamed;

import com.torbevo.kalaok.activitys.MyInfoActivity;
import com.torbevo.kalaok.entitys.BaseResultJson;

/**
 * Saves sex locally after the server accepts it, then updates the label, icon and toggle.
 */
public final class MyInfoSexSaveCallback implements ResultListener {
	private MyInfoActivity activity;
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
			// Integer.valueOf throws NumberFormatException for a non-numeric sex string.
			UserSession.user.sex = Integer.valueOf(this.sex);
			UserPrefs.getInstance().saveObject(UserSession.user);
			// 0 and any other value select the two display styles; the toggle tag mirrors the
			// value as "0" or "1".
			if (UserSession.user.sex == 0) {
				MyInfoActivity.i(this.activity).setText(2131100173);
				MyInfoActivity.i(this.activity).setCompoundDrawablesWithIntrinsicBounds(this.activity.getResources().getDrawable(2130838413), null, null, null);
				MyInfoActivity.j(this.activity).setBackgroundResource(2130838137);
				MyInfoActivity.j(this.activity).setTag("0");
			} else {
				MyInfoActivity.i(this.activity).setText(2131100157);
				MyInfoActivity.i(this.activity).setCompoundDrawablesWithIntrinsicBounds(this.activity.getResources().getDrawable(2130837869), null, null, null);
				MyInfoActivity.j(this.activity).setBackgroundResource(2130838134);
				MyInfoActivity.j(this.activity).setTag("1");
			}
		} else if (AppUtils2.isNotEmpty(result.message)) {
			ToastUtil.show(this.activity.getString(2131100184) + result.message);
		} else {
			ToastUtil.show(2131100017);
		}
	}

	@Override
	public final boolean isPageGone() {
		return this.activity.isFinish;
	}
}
