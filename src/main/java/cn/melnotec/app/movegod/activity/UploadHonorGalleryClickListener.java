/*
 * Gallery button handler on the honor upload screen: it sends a pick intent for images, and
 * failures to start it are reported rather than thrown.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.view.View;

import cn.melnotec.app.utils.ExceptionReporter;

/**
 * Opens the gallery; the picked image returns under request code 1.
 */
final class UploadHonorGalleryClickListener
  implements View.OnClickListener
{
  final UploadHonorActivity activity;

  UploadHonorGalleryClickListener(UploadHonorActivity paramUploadHonorActivity)
  {
    this.activity = paramUploadHonorActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    try
    {
      Intent localIntent = new Intent();
      localIntent.setAction("android.intent.action.PICK");
      localIntent.setType("image/*");
      this.activity.startActivityForResult(localIntent, 1);
      return;
    }
    catch (Exception localException)
    {
      ExceptionReporter.report(localException);
    }
  }
}
