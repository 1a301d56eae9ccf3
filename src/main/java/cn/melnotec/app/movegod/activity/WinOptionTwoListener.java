/*
 * Marks the opponent as the winner by setting myUserId to hisId, which ChallengeUploadThread sends
 * as winid, and highlights rightButton over leftButton. A tap when hisId is already chosen does
 * nothing, and myUserId must not be null.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.movegod.R;

final class WinOptionTwoListener implements View.OnClickListener {
  
  final ChallengeUploadResultActivity activity;
  
  WinOptionTwoListener(ChallengeUploadResultActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    if (!activity.myUserId.equals(activity.hisId)) { // 对方赢了
      activity.myUserId = activity.hisId;
      activity.leftButton.setBackgroundResource(R.drawable.btn_gray_bg);
      activity.rightButton.setBackgroundResource(R.drawable.btn_loginout_submit_normal);
    }
  }
}
