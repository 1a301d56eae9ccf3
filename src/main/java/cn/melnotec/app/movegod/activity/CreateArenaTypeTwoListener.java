package cn.melnotec.app.movegod.activity;

import android.view.View;

/**
 * 球队赛事类型监听器
 */
final class CreateArenaTypeTwoListener implements View.OnClickListener {
  
  final CreateArenaActivity activity;
  
  CreateArenaTypeTwoListener(CreateArenaActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // Mode 2 sends teamId as objid. The button backgrounds are the reverse of mode 1.
    if (activity.mode != 2) {
      activity.mode = 2;
      activity.personalButton.setBackgroundResource(2130837550);
      activity.teamButton.setBackgroundResource(2130837591);
    }
  }
}
