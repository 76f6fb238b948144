/*
 * Turns the picked date into a Calendar and saves it only when it formats differently from the
 * stored birthday, so picking the same day sends nothing.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.iflytek.usr.ui.UserModifyActivity;

import java.util.Calendar;
import java.util.Date;

/**
 * 选了生日：和原来的不是同一天才保存
 */
public final class BirthdayPickListener implements DatePickerDialog.OnDateSetListener {
	private UserModifyActivity activity;

	public BirthdayPickListener(UserModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
		Calendar calendar = Calendar.getInstance();
		// set changes only year, month and day, so the current time of day stays in the Calendar
		// and goes into the saved seconds.
		calendar.set(year, month, day);
		String picked = UserModifyActivity.getDateFormat(this.activity).format(calendar.getTime());
		// The stored birthday is in seconds, hence the factor of 1000 for Date.
		String current = UserModifyActivity.getDateFormat(this.activity).format(new Date(UserSession.userInfo.birthday * 1000L));
		if (!picked.equals(current)) {
			// 生日按秒保存
			UserModifyActivity.saveBirthday(this.activity, calendar.getTimeInMillis() / 1000L);
		}
	}
}
