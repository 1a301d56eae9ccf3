/*
 * Only closes the photo popup when this button is tapped. Nothing else happens, and any exception
 * from dismissPopup is reported instead of thrown.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.utils.ExceptionReporter;

final class CreateTeamPhotoPermissionClickListener implements View.OnClickListener {
	final CreateTeamActivity activity;

	CreateTeamPhotoPermissionClickListener(CreateTeamActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		try {
			CreateTeamActivity.dismissPopup(activity.photoPopup);
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
}
