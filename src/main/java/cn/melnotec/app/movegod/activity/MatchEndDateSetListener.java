/*
 * Handles the date chosen for the match end. The picked date is stored in endTime as zero-padded
 * yyyy-MM-dd, then checked against beginTime and, when set, startTime; only a date that passes is
 * shown in endTimeView. The activity's strings hold pending values and the text views the last
 * accepted ones, so failures copy view text back into the strings.
 */
package cn.melnotec.app.movegod.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ToastUtils;

final class MatchEndDateSetListener implements DatePickerDialog.OnDateSetListener {
	/**
	 * 外部类活动引用
	 */
	final MovementIssueActivity activity;

	MatchEndDateSetListener(MovementIssueActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDateSet(DatePicker view, int year, int monthOfYear,
								int dayOfMonth) {
		// monthOfYear from the picker counts from 0, so monthOfYear 2 and dayOfMonth 5 become
		// "-03-05"; values of 10 or more are appended without padding.
		try {
			// 这里的year,monthOfYear,dayOfMonth的值与datePicker上的年，月，日的值相对应
			activity.endTime = new StringBuilder().append(year).append("-")
					.append((monthOfYear + 1) < 10 ? "0" + (monthOfYear + 1) : (monthOfYear + 1))
					.append("-").append((dayOfMonth < 10) ? "0" + dayOfMonth : dayOfMonth).toString();
			// Without a beginTime no end date is accepted, and the else branch resets all three
			// pending strings from their views.
			if (activity.beginTime != null && !"".equals(activity.beginTime)) {
				int days = Integer.parseInt(StringUtils.daysBetween(activity.beginTime, activity.endTime, "yyyy-MM-dd"));
				if (days < 0) {// 结束时间不能小于开始时间
					// endTimeView is left unchanged here, while endTime keeps the picked value.
					ToastUtils.show(activity.context, R.string.toast_end_before_start);
				} else {
					// When startTime is set, it is checked against the new end date. On a
					// conflict, endTime is restored from its view.
					if (!"".equals(activity.startTime)) {
						int signDays = Integer.parseInt(StringUtils.daysBetween(activity.endTime, activity.startTime, "yyyy-MM-dd"));
						if (signDays < 0) {
							ToastUtils.show(activity.context, "报名结束时间不能大于比赛时间");
							activity.endTime = activity.endTimeView.getText().toString();
							return;
						}
					}
					activity.endTimeView.setText(activity.endTime);
				}
			} else {
				ToastUtils.show(activity.context, "请选择报名开始时间");
				activity.beginTime = activity.beginTimeView.getText().toString();
				activity.endTime = activity.endTimeView.getText().toString();
				activity.startTime = activity.startTimeView.getText().toString();
			}
		} catch (NumberFormatException e) {
			ExceptionReporter.report(e);
		}
	}

}
