package cn.melnotec.app.movegod.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ToastUtils;

/**
 * Stores the picked date in dateText. The date appears in dateView only when daysBetween
 * from dateString is not positive.
 */
final class UploadHistoryDateSetListener
  implements DatePickerDialog.OnDateSetListener
{
  final UploadHistoryGameActivity activity;

  UploadHistoryDateSetListener(UploadHistoryGameActivity paramUploadHistoryGameActivity)
  {
    this.activity = paramUploadHistoryGameActivity;
  }

  @Override
  public final void onDateSet(DatePicker paramDatePicker, int paramInt1, int paramInt2, int paramInt3)
  {
    try
    {
      // Format as yyyy-MM-dd with zero-padded month and day
      this.activity.dateText = new StringBuilder().append(paramInt1).append("-")
        .append(paramInt2 + 1 < 10 ? (Object)("0" + (paramInt2 + 1)) : (Object)Integer.valueOf(paramInt2 + 1)).append("-")
        .append(paramInt3 < 10 ? (Object)("0" + paramInt3) : (Object)Integer.valueOf(paramInt3)).toString();
      // A non-numeric daysBetween result goes to the catch. In that case the view is not updated.
      int i = Integer.parseInt(StringUtils.daysBetween(this.activity.dateString, this.activity.dateText, "yyyy-MM-dd"));
      if (i > 0)
      {
        // The rejected value stays in dateText. The submit listener runs the same check
        // again.
        ToastUtils.show(this.activity.context, R.string.toast_history_date_after_today);
        return;
      }
      this.activity.dateView.setText(this.activity.dateText);
      return;
    }
    catch (NumberFormatException localNumberFormatException)
    {
      ExceptionReporter.report(localNumberFormatException);
    }
  }
}
