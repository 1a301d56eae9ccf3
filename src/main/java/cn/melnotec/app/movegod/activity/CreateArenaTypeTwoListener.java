/*
 * Selects the team arena type by setting mode to 2, highlighting teamButton and greying
 * personalButton. A tap when mode is already 2 changes nothing. Any mode other than 1 makes
 * CreateArenaRequestThread send teamId as objid.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.movegod.R;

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
    if (activity.mode != 2) {
      activity.mode = 2;
      activity.personalButton.setBackgroundResource(R.drawable.btn_gray_bg);
      activity.teamButton.setBackgroundResource(R.drawable.button_bg_press);
    }
  }
}
