/*
 * Click handler that ends its UploadHistoryGameActivity with finish(), so the screen closes and
 * the activity beneath it on the back stack returns.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class UploadHistoryBackClickListener
  implements View.OnClickListener
{
  final UploadHistoryGameActivity activity;

  UploadHistoryBackClickListener(UploadHistoryGameActivity paramUploadHistoryGameActivity)
  {
    this.activity = paramUploadHistoryGameActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.finish();
  }
}
