/*
 * Handles the join tap on the fight detail screen by calling either goLogin or joinChallenge on
 * the activity. No other state is changed here.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.utils.StringUtils;

final class FightDetailJoinClickListener implements View.OnClickListener {
	final FightDetailActivity activity;

	FightDetailJoinClickListener(FightDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Joining needs a logged-in user. Without currentUserId, goLogin runs instead.
	 */
	public final void onClick(View v) {
		if (StringUtils.isEmpty(activity.currentUserId)) {
			activity.goLogin();
		} else {
			activity.joinChallenge();
		}
	}
}
