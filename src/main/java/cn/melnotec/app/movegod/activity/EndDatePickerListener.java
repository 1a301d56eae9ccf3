/*
 * Shows a date picker seeded with the issue activity's year, month and day. The chosen date is
 * delivered to that activity's beginDateListener.
 */
package cn.melnotec.app.movegod.activity;

import android.app.DatePickerDialog;
import android.view.View;

final class EndDatePickerListener implements View.OnClickListener {
  final MovementIssueActivity activity;

  EndDatePickerListener(MovementIssueActivity activity) {
    this.activity = activity;
  }

  public final void onClick(View view) {
    new DatePickerDialog(this.activity.context, this.activity.beginDateListener, this.activity.year, this.activity.month, this.activity.day).show();
  }
}
