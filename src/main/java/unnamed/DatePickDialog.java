/*
 * Adds nothing to DatePickerDialog; the arguments go straight to it. For example, month 11 with
 * day 31 opens on December 31.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * 选生日的对话框，月份从 0 起
 */
public final class DatePickDialog extends DatePickerDialog {

	public DatePickDialog(Context context, OnDateSetListener listener, int year, int month, int day) {
		super(context, listener, year, month, day);
	}
}
