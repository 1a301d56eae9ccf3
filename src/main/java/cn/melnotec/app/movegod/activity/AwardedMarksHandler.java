/*
 * Main-thread dispatcher for AwardedMarksActivity. Code 100 stores the Map posted by the load
 * thread in the activity's response field and calls handleMarksResult. Code 104 ends the pull list
 * view's refresh state. Exceptions go to ExceptionReporter.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

final class AwardedMarksHandler extends Handler {
  AwardedMarksHandler(AwardedMarksActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message xmsg) {
    try {
      switch (xmsg.what) {
        case 100:
          // handleMarksResult reads response from the activity, so the assignment has to come
          // first.
          this.activity.response = (Map) xmsg.obj;
          if (this.activity.response != null) {
            new StringBuilder("result").append(this.activity.response.toString());
          }

          AwardedMarksActivity.handleMarksResult(this.activity);
          break;
        case 104:
          this.activity.pullListView.onRefreshComplete();
          break;
        default:
          break;
      }
    } catch (Exception xex) {
      ExceptionReporter.report(xex);
    }
  }
  final AwardedMarksActivity activity;
}
