/*
 * Selects the personal arena type by setting mode to 1, highlighting personalButton and greying
 * teamButton. A tap when mode is already 1 changes nothing. Mode 1 makes CreateArenaRequestThread
 * send the user id as objid.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.movegod.R;

/**
 * 个人赛事类型监听器
 */
final class CreateArenaTypeOneListener implements View.OnClickListener {
	
	final CreateArenaActivity activity;
	
	CreateArenaTypeOneListener(CreateArenaActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.mode != 1) {
			activity.mode = 1;
			activity.personalButton.setBackgroundResource(R.drawable.button_bg_press);
			activity.teamButton.setBackgroundResource(R.drawable.btn_gray_bg);
		}
	}
}
