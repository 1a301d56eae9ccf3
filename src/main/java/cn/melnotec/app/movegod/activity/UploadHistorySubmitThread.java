/*
 * Worker thread that sends message 101 to the activity's handler, then posts the history form
 * fields and the image path through a FormUploader given that same handler. It reads the
 * activity's fields off the main thread, so they must all be filled in before the thread starts.
 * Exceptions are reported, not rethrown.
 */
package cn.melnotec.app.movegod.activity;

import java.util.HashMap;
import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.FormUploader;

final class UploadHistorySubmitThread extends Thread
{
  final UploadHistoryGameActivity activity;

  UploadHistorySubmitThread(UploadHistoryGameActivity paramUploadHistoryGameActivity)
  {
    this.activity = paramUploadHistoryGameActivity;
  }

  @Override
  public final void run()
  {
    try
    {
      this.activity.handler.sendEmptyMessage(101);
      Map<String, Object> localHashMap = new HashMap<String, Object>();
      localHashMap.put("userid", this.activity.userId);
      // Keys are sent as written. The name key carries titleText and opttime carries
      // dateText, which is the date picked in the dialog.
      localHashMap.put("name", this.activity.titleText);
      localHashMap.put("sportid", this.activity.sportId);
      localHashMap.put("desc", this.activity.descriptionText);
      localHashMap.put("opttime", this.activity.dateText);
      // image carries imagePath as the activity holds it when the thread runs; the map is built
      // fresh on every run.
      localHashMap.put("image", this.activity.imagePath);
      new FormUploader(this.activity.handler).uploadFiles(localHashMap, "http://api.sportsapp.example/gifts/uploadSeekpoint.do");
      return;
    }
    catch (Exception localException)
    {
      ExceptionReporter.report(localException);
    }
  }
}
