/*
 * Turns worker results into calls on ActivityDetailActivity, on the thread whose looper this
 * handler was created on. Codes 11, 12 and 13 store the message's Map in the activity's shared
 * result field and then call the matching static callback. Code 103 clears the loading flag and
 * shows a share-outcome toast chosen by arg1. Any exception from a branch goes to
 * ExceptionReporter, so it does not escape the message loop.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.ToastUtils;

final class ActivityDetailHandler extends Handler {
  ActivityDetailHandler(ActivityDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message xmsg) {
    try {
      switch (xmsg.what) {
        case 11:
          // The callbacks read activity.result and take no parameter, so it must be assigned
          // before each call; a null obj is stored as null.
          this.activity.result = (Map) xmsg.obj;
          if (this.activity.result != null) {
            this.activity.result.toString();
          }
          ActivityDetailActivity.onJoinResult(this.activity);
          break;
        case 12:
          this.activity.result = (Map) xmsg.obj;
          if (this.activity.result != null) {
            this.activity.result.toString();
          }
          ActivityDetailActivity.onMembersLoaded(this.activity);
          break;
        case 13:
          this.activity.result = (Map) xmsg.obj;
          if (this.activity.result != null) {
            this.activity.result.toString();
          }
          ActivityDetailActivity.onApplyStateLoaded(this.activity);
          break;
        case 103:
          Object shareResult = xmsg.obj;
          this.activity.loading = false;
          // arg1 values 1, 2 and 3 show success, error and cancelled toasts; any other value only
          // clears loading.
          switch (xmsg.arg1) {
            case 1:
              ToastUtils.show(this.activity.context, "分享成功");
              break;
            case 2:
              ToastUtils.show(this.activity.context, "分享出错");
              break;
            case 3:
              ToastUtils.show(this.activity.context, "分享取消");
              break;
            default:
              break;
          }
          break;
        default:
          break;
      }
    } catch (Exception xex) {
      ExceptionReporter.report(xex);
    }
  }
  final ActivityDetailActivity activity;
}
