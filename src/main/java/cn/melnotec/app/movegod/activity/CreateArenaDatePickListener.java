/*
 * Shows a date picker that opens at the activity's year, month and day fields and reports the
 * chosen date to activity.dateListener. Month is passed unchanged, so it must be zero-based as
 * DatePickerDialog expects.
 */
package cn.melnotec.app.movegod.activity;

import android.app.DatePickerDialog;
import android.view.View;

/**
 * 日期选择监听器
 */
final class CreateArenaDatePickListener implements View.OnClickListener {
  
  final CreateArenaActivity activity;
  
  CreateArenaDatePickListener(CreateArenaActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    new DatePickerDialog(activity.context, activity.dateListener, activity.year, activity.month, activity.day).show();
  }
}
