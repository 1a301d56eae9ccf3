/*
 * Closes the editor popup, then opens a picker with a PICK intent limited to image types. The
 * chosen picture returns to the activity under request code 1, distinct from the camera's code 2.
 * Any failure is reported.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.view.View;

import cn.melnotec.app.utils.ExceptionReporter;

final class PersonalInfoGalleryClickListener implements View.OnClickListener {
    final PersonalInfoActivity activity;

    PersonalInfoGalleryClickListener(final PersonalInfoActivity activity) {
    	this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            PersonalInfoActivity owner = activity;
            PersonalInfoActivity.dismissPopup(activity.editorPanel);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.PICK");
            intent.setType("image/*");
            activity.startActivityForResult(intent, 1);
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }
}
