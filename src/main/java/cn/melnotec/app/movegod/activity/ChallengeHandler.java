/*
 * Main-thread dispatcher for ChallengeActivity. Code 101 shows the progress dialog and 102
 * dismisses it. Code 3 stores the create-challenge Map in result and calls handleChallengeResult.
 * Exceptions go to ExceptionReporter.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

final class ChallengeHandler extends Handler {
  ChallengeHandler(ChallengeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message xmsg) {
    try {
      switch (xmsg.what) {
        case 3:
          // handleChallengeResult reads result from the activity, so the assignment must come
          // first.
          this.activity.result = (Map) xmsg.obj;
          if (this.activity.result != null) {
            new StringBuilder("createArenaResult").append(this.activity.result.toString());
          }

          this.activity.handleChallengeResult();
          break;
        case 101:
          this.activity.progressDialog.show();
          break;
        case 102:
          this.activity.progressDialog.dismiss();
          break;
        default:
          break;
      }
    } catch (Exception xex) {
      ExceptionReporter.report(xex);
    }
  }
  final ChallengeActivity activity;
}
