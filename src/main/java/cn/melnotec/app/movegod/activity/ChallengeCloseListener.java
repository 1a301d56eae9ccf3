/*
 * Click handler that finishes ChallengeActivity, closing the challenge screen and returning to the
 * previous one.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class ChallengeCloseListener implements View.OnClickListener {
  ChallengeCloseListener(ChallengeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View xview) {
    this.activity.finish();
  }
  final ChallengeActivity activity;
}
