/*
 * Marks the user as the winner by setting myUserId to myId, which ChallengeUploadThread sends as
 * winid, and highlights leftButton over rightButton. A tap when myId is already chosen does
 * nothing, and myUserId must not be null.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.movegod.R;

final class WinOptionOneListener implements View.OnClickListener {
  
  final ChallengeUploadResultActivity activity;
  
  WinOptionOneListener(ChallengeUploadResultActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    if (!activity.myUserId.equals(activity.myId)) { // 我赢了
      activity.myUserId = activity.myId;
      activity.leftButton.setBackgroundResource(R.drawable.btn_loginout_submit_normal);
      activity.rightButton.setBackgroundResource(R.drawable.btn_gray_bg);
    }
  }
}
