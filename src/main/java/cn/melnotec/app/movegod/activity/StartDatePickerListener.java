/*
 * Shows a date picker seeded with the issue activity's year, month and day. The chosen date is
 * delivered to the activity's startDateListener.
 */
package cn.melnotec.app.movegod.activity;

import android.app.DatePickerDialog;
import android.view.View;

final class StartDatePickerListener implements View.OnClickListener {
  final MovementIssueActivity activity;

  StartDatePickerListener(MovementIssueActivity activity) {
    this.activity = activity;
  }

  public final void onClick(View view) {
    new DatePickerDialog(this.activity.context, this.activity.startDateListener, this.activity.year, this.activity.month, this.activity.day).show();
  }
}
