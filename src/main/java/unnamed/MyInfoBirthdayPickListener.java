/*
 * Turns a date picked in a DatePickerDialog into a birthday change for MyInfoActivity. The new
 * value is passed in seconds to MyInfoActivity.a, but only when its formatted form differs from
 * the stored birthday's.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.torbevo.kalaok.activitys.MyInfoActivity;

import java.util.Calendar;
import java.util.Date;

public final class MyInfoBirthdayPickListener implements DatePickerDialog.OnDateSetListener {
	private MyInfoActivity activity;

	public MyInfoBirthdayPickListener(MyInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
		// Nothing is done while the state read through MyInfoActivity.c equals 4.
		if (MyInfoActivity.c(this.activity).state != 4) {
			Calendar calendar = Calendar.getInstance();
			// Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH, and the month stays
			// zero-based as the picker delivers it.
			calendar.set(1, year);
			calendar.set(2, month);
			calendar.set(5, day);
			String picked = MyInfoActivity.d(this.activity).format(new Date(calendar.getTimeInMillis()));
			// The stored birthday is in seconds, hence ×1000 here and ÷1000 below. Comparing
			// formatted strings means re-picking the same day does nothing.
			String current = MyInfoActivity.d(this.activity).format(new Date(UserSession.user.birthday * 1000L));
			if ((picked != null) && (!picked.equals(current))) {
				MyInfoActivity.a(this.activity, calendar.getTimeInMillis() / 1000L);
			}
		}
	}
}
