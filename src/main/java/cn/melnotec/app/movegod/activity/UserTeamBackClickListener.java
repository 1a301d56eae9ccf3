/*
 * Closes the team list screen by finishing UserTeamActivity when the bound view is clicked.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class UserTeamBackClickListener implements android.view.View.OnClickListener {

	/**
	 * 返回
	 */
	final UserTeamActivity activity;
	
	UserTeamBackClickListener(UserTeamActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}	
}
