/*
 * Handles the sign-up date picked into startTime, stored as zero-padded yyyy-MM-dd. It is accepted
 * and shown in startTimeView only when beginTime and endTime are both set and startTime is not
 * before endTime; a failed date check leaves the view unchanged. A missing date shows a prompt and
 * resets the pending strings.
 */
package cn.melnotec.app.movegod.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ToastUtils;

final class ReportDateSetListener implements DatePickerDialog.OnDateSetListener {
	/**
	 * 外部类活动引用
	 */
	final MovementIssueActivity activity;

	ReportDateSetListener(MovementIssueActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDateSet(DatePicker view, int year, int monthOfYear,
								int dayOfMonth) {
		try {
			// 这里的year,monthOfYear,dayOfMonth的值与datePicker上的年，月，日的值相对应
			activity.startTime = new StringBuilder().append(year).append("-")
					.append((monthOfYear + 1) < 10 ? "0" + (monthOfYear + 1) : (monthOfYear + 1))
					.append("-").append((dayOfMonth < 10) ? "0" + dayOfMonth : dayOfMonth).toString();
			if (activity.beginTime != null && !"".equals(activity.beginTime)) {
				if (activity.endTime != null && !"".equals(activity.endTime)) {
					// Arguments run endTime then startTime, so a startTime one day before endTime
					// counts -1 and is rejected; the same day gives 0 and passes.
					int days = Integer.parseInt(StringUtils.daysBetween(activity.endTime, activity.startTime, "yyyy-MM-dd"));
					if (days < 0) {
						ToastUtils.show(activity.context, R.string.toast_signup_deadline_invalid);
					} else {
						activity.startTimeView.setText(activity.startTime);
					}
				} else {
					ToastUtils.show(activity.context, "请选择报名结束时间");
					activity.beginTime = activity.beginTimeView.getText().toString();
					activity.endTime = activity.endTimeView.getText().toString();
					activity.startTime = activity.startTimeView.getText().toString();
				}
			} else {
				ToastUtils.show(activity.context, "请选择报名开始时间");
				// Unlike the missing-endTime branch, beginTime and endTime are cleared to empty
				// strings here rather than copied from their views.
				activity.beginTime = "";
				activity.endTime = "";
				activity.startTime = activity.startTimeView.getText().toString();
			}
		} catch (NumberFormatException e) {
			ExceptionReporter.report(e);
		}
	}
}
