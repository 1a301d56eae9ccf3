/*
 * Opens the photo source popup held in photoPopup, through CreateTeamActivity.showPopup, when the
 * team avatar is tapped.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class CreateTeamAvatarClickListener implements View.OnClickListener {
	final CreateTeamActivity activity;

	CreateTeamAvatarClickListener(CreateTeamActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		CreateTeamActivity.showPopup(activity, activity.photoPopup);
	}
}
