/*
 * Closes the introduction screen on click by calling finish on the activity that owns it.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
  final MovementDetailIntroduceActivity activity;

  CloseClickListener(MovementDetailIntroduceActivity activity) {
    this.activity = activity;
  }

  public final void onClick(View view) {
    activity.finish();
  }
}
