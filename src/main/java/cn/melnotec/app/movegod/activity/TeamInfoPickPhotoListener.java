/*
 * Closes the avatar popup and opens the system image picker. The chosen image returns to the
 * activity with request code 1, which separates it from the camera's code 2. Failures are reported
 * rather than thrown.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.view.View;

import cn.melnotec.app.utils.ExceptionReporter;

/** 选取图片事件 */
final class TeamInfoPickPhotoListener implements View.OnClickListener {
    
    final TeamInfoActivity activity;
    
    TeamInfoPickPhotoListener(TeamInfoActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        try {
            TeamInfoActivity.dismissPopup(this.activity.avatarPopup);
            Intent getImageBySdcard = new Intent();
            getImageBySdcard.setAction(Intent.ACTION_PICK);
            getImageBySdcard.setType("image/*");
            this.activity.startActivityForResult(getImageBySdcard, 1);
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }
    
}
