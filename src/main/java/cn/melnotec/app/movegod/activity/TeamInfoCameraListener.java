/*
 * Closes the avatar popup and launches the system camera, which writes the photo to a new file
 * path supplied by the activity. The result returns to the activity with request code 2, which
 * keeps it apart from the gallery pick's code 1. Any failure is reported instead of being thrown
 * from the click.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

import cn.melnotec.app.utils.ExceptionReporter;

/** 拍摄照片事件 */
final class TeamInfoCameraListener implements View.OnClickListener {
    
    final TeamInfoActivity activity;
    
    TeamInfoCameraListener(TeamInfoActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        try {
            TeamInfoActivity.dismissPopup(this.activity.avatarPopup);
            Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            getImageByCamera.putExtra("orientation", 0);
            // EXTRA_OUTPUT makes the camera save the full image to this file, so newImagePath must
            // name a writable location.
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(this.activity.newImagePath())));
            this.activity.startActivityForResult(getImageByCamera, 2);
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }
    
}
