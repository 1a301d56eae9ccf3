/*
 * Closes the editor popup, then launches the camera with an image-capture intent. The intent's
 * output extra points at the file from getPhotoPath, so the photo is written there, and the
 * activity gets request code 2 back. Any failure, such as no app handling the intent, is reported
 * instead of crashing the click.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

import cn.melnotec.app.utils.ExceptionReporter;

final class PersonalInfoCameraClickListener implements View.OnClickListener {
    final PersonalInfoActivity activity;

    PersonalInfoCameraClickListener(final PersonalInfoActivity activity) {
    	this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            PersonalInfoActivity owner = activity;
            PersonalInfoActivity.dismissPopup(activity.editorPanel);
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra("orientation", 0);
            intent.putExtra("output", Uri.fromFile(new File(activity.getPhotoPath())));
            activity.startActivityForResult(intent, 2);
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }
}
