/*
 * Click handler that opens UploadHistoryGameActivity from AwardedMarksActivity, building the
 * intent from the activity's context field and adding no extras.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.view.View;

final class AwardedMarksHistoryListener implements View.OnClickListener {
  AwardedMarksHistoryListener(AwardedMarksActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    Intent xintent = new Intent(this.activity.context,
        UploadHistoryGameActivity.class);
    this.activity.startActivity(xintent);
  }
  final AwardedMarksActivity activity;
}
