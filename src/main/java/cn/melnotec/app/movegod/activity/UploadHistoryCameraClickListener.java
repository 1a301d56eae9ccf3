/*
 * Click handler that closes the picture-source popup and asks a camera app to take a photo into a
 * file at a path the activity creates, under request code 2. Any exception along the way goes to
 * ExceptionReporter instead of propagating.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

import cn.melnotec.app.utils.ExceptionReporter;

final class UploadHistoryCameraClickListener
  implements View.OnClickListener
{
  final UploadHistoryGameActivity activity;

  UploadHistoryCameraClickListener(UploadHistoryGameActivity paramUploadHistoryGameActivity)
  {
    this.activity = paramUploadHistoryGameActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    try
    {
      UploadHistoryGameActivity.dismissPickerPopup(this.activity);
      Intent localIntent = new Intent("android.media.action.IMAGE_CAPTURE");
      localIntent.putExtra("orientation", 0);
      String str = this.activity.createImagePath();
      // The output extra is a file Uri built from createImagePath, so the activity already knows
      // where the photo was written when the result for code 2 comes back.
      localIntent.putExtra("output", Uri.fromFile(new File(str)));
      this.activity.startActivityForResult(localIntent, 2);
      return;
    }
    catch (Exception localException)
    {
      ExceptionReporter.report(localException);
    }
  }
}
