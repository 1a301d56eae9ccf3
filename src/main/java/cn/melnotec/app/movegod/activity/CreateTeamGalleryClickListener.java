/*
 * Closes the photo popup and opens a system picker for images, starting it with request code 3.
 * Any exception is passed to ExceptionReporter.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.view.View;

import cn.melnotec.app.utils.ExceptionReporter;

final class CreateTeamGalleryClickListener implements View.OnClickListener {
	final CreateTeamActivity activity;

	CreateTeamGalleryClickListener(CreateTeamActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		try {
			CreateTeamActivity.dismissPopup(activity.photoPopup);
			Intent photoChooserIntent = new Intent();
			photoChooserIntent.setAction(Intent.ACTION_PICK);
			photoChooserIntent.setType("image/*");
			activity.startActivityForResult(photoChooserIntent, 3);
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
}
