/*
 * Opens a date picker seeded with the activity's year, month and day fields; the chosen date is
 * delivered to the activity's endDateListener.
 */
package cn.melnotec.app.movegod.activity;

import android.app.DatePickerDialog;
import android.view.View;

final class DatePickClickListener implements View.OnClickListener {
	/**
	 * 外部类活动引用
	 */
	final MovementIssueActivity activity;

	DatePickClickListener(MovementIssueActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		new DatePickerDialog(activity.context,
				activity.endDateListener,
				activity.year,
				activity.month,
				activity.day).show();
	}
}
