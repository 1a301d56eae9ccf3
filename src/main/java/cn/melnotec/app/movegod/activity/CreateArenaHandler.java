/*
 * Applies the worker thread's messages to CreateArenaActivity on the looper the handler was
 * created on. Codes 101 and 102 show and hide progressDialog. Code 4 stores the team-creator check
 * reply in checkResult and calls handleCheckResult, and code 5 stores the create reply in
 * createResult and calls handleCreateResult. Other codes are ignored, and any exception, including
 * a failed cast of msg.obj, goes to ExceptionReporter.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

/**
 * 创建赛场Handler类
 */
final class CreateArenaHandler extends Handler {

  final CreateArenaActivity activity;

  CreateArenaHandler(CreateArenaActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg) {
    try {

      switch (msg.what) {
      case 101:
        activity.progressDialog.show();
        break;
      case 102:
        activity.progressDialog.dismiss();
        break;
      case 4:
        // 检查是否是球队的创建者
        activity.checkResult = (Map<String, Object>) msg.obj;
        if (activity.checkResult != null) {
          new StringBuilder("checkTeamResult").append(activity.checkResult.toString());
        }
        // Called even when the reply is null, so handleCheckResult must cope with a null
        // checkResult.
        activity.handleCheckResult();
        break;
      case 5:
        activity.createResult = (Map<String, Object>) msg.obj;
        if (activity.createResult != null) {
          new StringBuilder("createArenaResult").append(activity.createResult.toString());
        }
        // As with code 4, handleCreateResult runs whether or not createResult is null.
        activity.handleCreateResult();
        break;
      }
    } catch (Exception e) {
      ExceptionReporter.report(e);
    }
  }
}
