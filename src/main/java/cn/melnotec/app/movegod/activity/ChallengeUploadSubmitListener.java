package cn.melnotec.app.movegod.activity;

import android.view.View;

/**
 * 上传按钮监听器
 */
final class ChallengeUploadSubmitListener implements View.OnClickListener {
  
  final ChallengeUploadResultActivity activity;
  
  ChallengeUploadSubmitListener(ChallengeUploadResultActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // Taps are ignored while uploading is set. markUploading runs before the request thread starts.
    if (!activity.uploading) {
      activity.markUploading();
      activity.startUploadRequest();
    }
  }
}
