/*
 * Turns the picked date into a yyyy-MM-dd string and rejects it when StringUtils.daysBetween
 * against activity.dateString is negative. An accepted date sets startTime to the date plus
 * timeString and is shown in timeView.
 */
package cn.melnotec.app.movegod.activity;

import android.widget.DatePicker;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ToastUtils;

final class PublishDateSetListener implements android.app.DatePickerDialog.OnDateSetListener {
    final PublishActivityActivity activity;
	
	PublishDateSetListener(PublishActivityActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		try {
			activity.pickedDate = new StringBuilder()
			.append(year).append("-")
			.append(monthOfYear + 1 < 10 ? "0" + (monthOfYear + 1) : (monthOfYear + 1))
			.append("-")
			.append(dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth).toString();
			if (activity.pickedDate==null || "".equals(activity.pickedDate)) {
				ToastUtils.show(activity.context, R.string.toast_activity_time_empty);
			}else {
				// daysBetween returns text that is parsed as an int; a negative count gets the
				// before-today toast, and non-numeric text lands in the NumberFormatException
				// catch.
				int value = Integer.parseInt(StringUtils.daysBetween(activity.dateString, activity.pickedDate, "yyyy-MM-dd"));
				if (value < 0) {
					ToastUtils.show(activity.context, R.string.toast_activity_date_before_today);
				}else {
					// startTime gets the date plus timeString, while timeView shows the date
					// alone.
					activity.startTime = new StringBuilder(activity.pickedDate).append(" ").append(activity.timeString).toString();
					activity.timeView.setText(activity.pickedDate);
				}
			}
		} catch (NumberFormatException e) {
			ExceptionReporter.report(e);
		}
		
	}

}
