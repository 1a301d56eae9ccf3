/*
 * Worker thread that sends 101 to the activity's handler, which makes UploadHonorHandler show the
 * progress dialog. It then sends the image path, honor name and user id through a FormUploader
 * bound to that same handler. Exceptions are reported and the thread ends.
 */
package cn.melnotec.app.movegod.activity;

import java.util.HashMap;
import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.FormUploader;

final class UploadHonorSubmitThread extends Thread
{
  final UploadHonorActivity activity;

  UploadHonorSubmitThread(UploadHonorActivity paramUploadHonorActivity)
  {
    this.activity = paramUploadHonorActivity;
  }

  @Override
  public final void run()
  {
    try
    {
      this.activity.handler.sendEmptyMessage(101);
      Map<String, Object> localHashMap = new HashMap<String, Object>();
      localHashMap.put("image", this.activity.imagePath);
      localHashMap.put("name", this.activity.honorName);
      localHashMap.put("userid", this.activity.userId);
      new FormUploader(this.activity.handler).uploadFiles(localHashMap, "http://api.sportsapp.example/members/uploadIdentity.do");
      return;
    }
    catch (Exception localException)
    {
      ExceptionReporter.report(localException);
    }
  }
}
