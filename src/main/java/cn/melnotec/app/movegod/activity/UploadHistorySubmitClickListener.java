/*
 * Submit handler for the history upload form. It reads the title and description fields, checks in
 * turn that the title, sport and picked date are present and that the date passes the daysBetween
 * check against dateString, then calls uploadGame. The submitting flag blocks a second tap while a
 * submit is under way; each failed check shows its own toast and clears the flag so the user can
 * try again.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ToastUtils;

final class UploadHistorySubmitClickListener
  implements View.OnClickListener
{
  final UploadHistoryGameActivity activity;

  UploadHistorySubmitClickListener(UploadHistoryGameActivity paramUploadHistoryGameActivity)
  {
    this.activity = paramUploadHistoryGameActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (this.activity.submitting)
    {
      return;
    }
    // The flag is set before validation. Every early return below resets it, while on the path
    // that reaches uploadGame it stays true.
    this.activity.submitting = true;
    this.activity.titleText = this.activity.titleEdit.getText().toString();
    if (StringUtils.isEmpty(this.activity.titleText))
    {
      ToastUtils.show(this.activity.context, R.string.toast_history_name_empty);
      this.activity.submitting = false;
      return;
    }
    if (StringUtils.isEmpty(this.activity.sportId))
    {
      ToastUtils.show(this.activity.context, R.string.toast_history_sport_empty);
      this.activity.submitting = false;
      return;
    }
    this.activity.descriptionText = this.activity.descriptionEdit.getText().toString();
    // This checks the date picked in the dialog, not descriptionEdit, whose text went into
    // descriptionText above.
    if (StringUtils.isEmpty(this.activity.dateText))
    {
      ToastUtils.show(this.activity.context, R.string.toast_history_date_empty);
      this.activity.submitting = false;
      return;
    }
    // daysBetween returns a string that is parsed as an int. A positive count is rejected with the
    // same toast the date dialog shows, while zero or a negative count passes; for example a
    // result of 2 stops the submit and 0 lets it through.
    int i = Integer.parseInt(StringUtils.daysBetween(this.activity.dateString, this.activity.dateText, "yyyy-MM-dd"));
    if (i > 0)
    {
      ToastUtils.show(this.activity.context, R.string.toast_history_date_after_today);
      this.activity.submitting = false;
      return;
    }
    UploadHistoryGameActivity.uploadGame(this.activity);
  }
}
