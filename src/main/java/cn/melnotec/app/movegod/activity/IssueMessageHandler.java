/*
 * Receives UI-thread messages for the event issue screen. Code 100 carries the server reply, and
 * its path depends on editMode: a publish stores issueResult, an edit stores updateResult, then
 * the matching static handler reads that stored field. Codes 101 and 102 show and dismiss the
 * progress dialog, so a sender is expected to bracket its request with them.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

final class IssueMessageHandler extends Handler {
  final MovementIssueActivity activity;

  IssueMessageHandler(MovementIssueActivity activity) {
    this.activity = activity;
  }

  public final void handleMessage(Message message) {
    try {
      switch (message.what) {
        // One code serves both flows. A publish goes to issueResult and handleIssueResult, an
        // edit to updateResult and handleUpdateResult.
        case 100:
          if (!this.activity.editMode) {
            this.activity.issueResult = ((Map)message.obj);
            // The toString result is discarded, so this has no effect on the stored map.
            if (this.activity.issueResult != null)
              this.activity.issueResult.toString();
            MovementIssueActivity.handleIssueResult(activity);
            break;
          }
          this.activity.updateResult = ((Map)message.obj);
          if (this.activity.updateResult != null)
            this.activity.updateResult.toString();
          MovementIssueActivity.handleUpdateResult(activity);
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
    } catch (Exception e) {
      // Any exception from a result handler is reported and swallowed, so the UI thread keeps
      // running.
      ExceptionReporter.report(e);
    }
  }
}
