package cn.melnotec.app.movegod.activity;

import android.view.View;

/**
 * Marks the opponent as the winner.
 */
final class WinOptionTwoListener implements View.OnClickListener {
  
  final ChallengeUploadResultActivity activity;
  
  WinOptionTwoListener(ChallengeUploadResultActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // Mirrors WinOptionOneListener, with the same two backgrounds swapped between the buttons.
    if (!activity.myUserId.equals(activity.hisId)) { // 对方赢了
      activity.myUserId = activity.hisId;
      activity.leftButton.setBackgroundResource(2130837550);
      activity.rightButton.setBackgroundResource(2130837557);
    }
  }
}
