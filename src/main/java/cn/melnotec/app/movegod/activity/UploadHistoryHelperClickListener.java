package cn.melnotec.app.movegod.activity;

import android.view.View;

/**
 * Forwards the tap to UploadHistoryGameActivity.showPickerPopup and holds no state of its own.
 */
final class UploadHistoryHelperClickListener
  implements View.OnClickListener
{
  final UploadHistoryGameActivity activity;

  UploadHistoryHelperClickListener(UploadHistoryGameActivity paramUploadHistoryGameActivity)
  {
    this.activity = paramUploadHistoryGameActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    UploadHistoryGameActivity.showPickerPopup(this.activity);
  }
}
