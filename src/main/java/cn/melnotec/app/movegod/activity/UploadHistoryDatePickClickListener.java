/*
 * Click handler that opens a DatePickerDialog seeded with the activity's year, month and day
 * fields and reporting the choice to the activity's dateSetListener.
 */
package cn.melnotec.app.movegod.activity;

import android.app.DatePickerDialog;
import android.view.View;

final class UploadHistoryDatePickClickListener
  implements View.OnClickListener
{
  final UploadHistoryGameActivity activity;

  UploadHistoryDatePickClickListener(UploadHistoryGameActivity paramUploadHistoryGameActivity)
  {
    this.activity = paramUploadHistoryGameActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    // DatePickerDialog takes a zero-based month, so activity.month must hold 0 for January.
    DatePickerDialog localDatePickerDialog = new DatePickerDialog(this.activity.context, this.activity.dateSetListener, this.activity.year, this.activity.month, this.activity.day);
    localDatePickerDialog.show();
  }
}
