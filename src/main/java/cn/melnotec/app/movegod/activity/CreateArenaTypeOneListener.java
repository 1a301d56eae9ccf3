package cn.melnotec.app.movegod.activity;

import android.view.View;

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
		// Mode 1 is sent as the type and makes objid the user id. A repeat tap changes nothing.
		if (activity.mode != 1) {
			activity.mode = 1;
			activity.personalButton.setBackgroundResource(2130837591);
			activity.teamButton.setBackgroundResource(2130837550);
		}
	}
}
