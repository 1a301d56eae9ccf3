/*
 * Opens CreateTeamActivity from the team list on click. It builds the intent from the activity's
 * context field and starts it without extras.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.view.View;

final class UserTeamCreateClickListener implements android.view.View.OnClickListener {

	/**
	 * 组队创建
	 */
	final UserTeamActivity activity;
	
	UserTeamCreateClickListener(UserTeamActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent caIntent = new Intent(activity.context, CreateTeamActivity.class);
		activity.startActivity(caIntent);
	}	
}
