/*
 * Click handler that finishes AwardedMarksActivity, closing the marks screen and returning to the
 * previous screen.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class AwardedMarksCloseListener implements View.OnClickListener {
  AwardedMarksCloseListener(AwardedMarksActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View xview) {
    this.activity.finish();
  }
  final AwardedMarksActivity activity;
}
