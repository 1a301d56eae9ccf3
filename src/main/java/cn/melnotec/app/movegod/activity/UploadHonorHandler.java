/*
 * Handler for the honor upload. Message 101 shows the progress dialog and 102 dismisses it, while
 * 100 stores the Map carried in obj as result and calls uploadHonor. Any other code is ignored.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

final class UploadHonorHandler extends Handler
{
  final UploadHonorActivity activity;

  UploadHonorHandler(UploadHonorActivity paramUploadHonorActivity)
  {
    this.activity = paramUploadHonorActivity;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    try
    {
      switch (paramMessage.what)
      {
      default:
        return;
      case 101:
        this.activity.progressDialog.show();
        return;
      case 102:
        this.activity.progressDialog.dismiss();
        return;
      // Case 100 has no body, so control falls out of the switch into the result handling below.
      case 100:
      }
      this.activity.result = ((Map)paramMessage.obj);
      if (this.activity.result != null)
        this.activity.result.toString();
      this.activity.uploadHonor();
      return;
    }
    catch (Exception localException)
    {
      // On any exception 102 is queued so the progress dialog comes down before the error is
      // reported.
      this.activity.handler.sendEmptyMessage(102);
      ExceptionReporter.report(localException);
    }
  }
}
