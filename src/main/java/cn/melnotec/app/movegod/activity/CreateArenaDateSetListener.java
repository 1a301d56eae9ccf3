/*
 * Turns the date picked in the dialog into a yyyy-MM-dd string stored in activity.endDate. That
 * string is shown in dateText only when it is not before activity.date; otherwise a toast is
 * shown.
 */
package cn.melnotec.app.movegod.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ToastUtils;

final class CreateArenaDateSetListener implements DatePickerDialog.OnDateSetListener {

	final CreateArenaActivity activity;

	CreateArenaDateSetListener(CreateArenaActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDateSet(DatePicker view, int year, int month, int day) {
		try {
			// DatePicker gives a zero-based month, so 1 is added, and month and day below 10 get a
			// leading zero. For example, month 2 and day 5 become the parts 03 and 05.
			activity.endDate = new StringBuilder().append(year)
					.append("-")
					.append((month + 1) < 10 ? "0" + (month + 1) : (month + 1))
					.append("-").append((day < 10) ? "0" + day : day)
					.toString();

			// 结束日期不能早于当前日期
			int between = Integer.parseInt(StringUtils.daysBetween(activity.date,
					activity.endDate, "yyyy-MM-dd"));
			// A negative count means the date is before activity.date. endDate still keeps the
			// rejected value, so submit checks it again.
			if (between < 0) {
				ToastUtils.show(activity.context, R.string.toast_arena_end_date_before_today);
			} else {
				activity.dateText.setText(activity.endDate);
			}
		} catch (NumberFormatException e) {
			// Reached when daysBetween returns text that is not an integer. endDate keeps the new
			// value, but dateText is left unchanged.
			ExceptionReporter.report(e);
		}
	}
}
