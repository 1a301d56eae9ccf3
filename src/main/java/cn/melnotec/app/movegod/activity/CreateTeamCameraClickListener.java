/*
 * Closes the photo popup and starts the system camera, asking it to write the picture to a file
 * path from createImagePath.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

import cn.melnotec.app.utils.ExceptionReporter;

final class CreateTeamCameraClickListener implements View.OnClickListener {
	final CreateTeamActivity activity;

	CreateTeamCameraClickListener(CreateTeamActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		try {
			CreateTeamActivity.dismissPopup(activity.photoPopup);
			Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			cameraIntent.putExtra("orientation", 0);
			// With EXTRA_OUTPUT set, the camera saves the full image to that file instead of
			// returning it in the result intent.
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(activity.createImagePath())));
			// Request code 4 marks this as the camera result, while the gallery pick uses 3.
			activity.startActivityForResult(cameraIntent, 4);
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
}
