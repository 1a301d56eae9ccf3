/*
 * Handles the date chosen for the match start. The picked date is stored in beginTime as
 * zero-padded yyyy-MM-dd; it must be on or after defaultDate and, when endTime is set, not after
 * endTime. Only an accepted date is written to beginTimeView, and an end-date conflict copies the
 * view's text back into beginTime.
 */
package cn.melnotec.app.movegod.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ToastUtils;

final class MatchStartDateSetListener implements DatePickerDialog.OnDateSetListener {
	/**
	 * 外部类活动引用
	 */
	final MovementIssueActivity activity;

	MatchStartDateSetListener(MovementIssueActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDateSet(DatePicker view, int year, int monthOfYear,
								int dayOfMonth) {
		try {
			// 这里的year,monthOfYear,dayOfMonth的值与datePicker上的年，月，日的值相对应
			activity.beginTime = new StringBuilder().append(year).append("-")
					.append((monthOfYear + 1) < 10 ? "0" + (monthOfYear + 1) : (monthOfYear + 1))
					.append("-").append((dayOfMonth < 10) ? "0" + dayOfMonth : dayOfMonth).toString();
			// Zero-padding keeps the string in the yyyy-MM-dd form that daysBetween parses.
			int days = Integer.parseInt(StringUtils.daysBetween(activity.defaultDate, activity.beginTime, "yyyy-MM-dd"));
			// On this failure beginTime keeps the picked value and beginTimeView stays as it was.
			if (days < 0) {// 开始时间不能小于当前时间
				ToastUtils.show(activity.context, R.string.toast_start_before_now);
			} else {
				if (!"".equals(activity.endTime)) {
					int betDays = Integer.parseInt(StringUtils.daysBetween(activity.beginTime, activity.endTime, "yyyy-MM-dd"));
					if (betDays < 0) {
						ToastUtils.show(activity.context, "比赛开始时间不能大于结束时间");
						activity.beginTime = activity.beginTimeView.getText().toString();
						return;
					}
				}
				activity.beginTimeView.setText(activity.beginTime);
			}
		} catch (NumberFormatException e) {
			ExceptionReporter.report(e);
		}
	}

}
