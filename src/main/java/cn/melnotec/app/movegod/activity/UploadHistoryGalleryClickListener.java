/*
 * Click handler that closes the picture-source popup and launches an activity able to pick an
 * image, under request code 3. Exceptions from dismissing or launching are reported and swallowed.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.view.View;

import cn.melnotec.app.utils.ExceptionReporter;

final class UploadHistoryGalleryClickListener
  implements View.OnClickListener
{
  final UploadHistoryGameActivity activity;

  UploadHistoryGalleryClickListener(UploadHistoryGameActivity paramUploadHistoryGameActivity)
  {
    this.activity = paramUploadHistoryGameActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    try
    {
      UploadHistoryGameActivity.dismissPickerPopup(this.activity);
      Intent localIntent = new Intent();
      localIntent.setAction("android.intent.action.PICK");
      localIntent.setType("image/*");
      this.activity.startActivityForResult(localIntent, 3);
      return;
    }
    catch (Exception localException)
    {
      ExceptionReporter.report(localException);
    }
  }
}
