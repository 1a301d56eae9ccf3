/*
 * Click handler that asks a camera app to capture a photo into a file at the path from
 * createImagePath, under request code 2. Unlike the history screen's camera handler, it closes no
 * popup first. Exceptions are reported and swallowed.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

import cn.melnotec.app.utils.ExceptionReporter;

final class UploadHonorCameraClickListener
  implements View.OnClickListener
{
  final UploadHonorActivity activity;

  UploadHonorCameraClickListener(UploadHonorActivity paramUploadHonorActivity)
  {
    this.activity = paramUploadHonorActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    try
    {
      Intent localIntent = new Intent("android.media.action.IMAGE_CAPTURE");
      localIntent.putExtra("orientation", 0);
      String str = this.activity.createImagePath();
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
