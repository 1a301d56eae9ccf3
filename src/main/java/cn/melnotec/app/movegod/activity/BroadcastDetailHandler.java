/*
 * Main-thread dispatcher for results posted by BroadcastDetailRequestThread, keyed by the same
 * request codes. Codes 11 and 12, the two message-posting requests, store their Map in the
 * activity's response field and share handleReplyResult. Codes 13, 14 and 15 pass their Map as an
 * argument to the join-status, apply and team-list handlers and leave response unchanged.
 * Exceptions from any branch go to ExceptionReporter.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

final class BroadcastDetailHandler extends Handler {
  BroadcastDetailHandler(BroadcastDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message xmsg) {
    try {
      switch (xmsg.what) {
        case 11:
          // handleReplyResult reads response from the activity and has no parameter for it, so the
          // field must be set first.
          this.activity.response = (Map) xmsg.obj;
          if (this.activity.response != null) {
            new StringBuilder("result").append(this.activity.response.toString());
          }
          BroadcastDetailActivity.handleReplyResult(this.activity);
          break;
        case 12:
          this.activity.response = (Map) xmsg.obj;
          if (this.activity.response != null) {
            new StringBuilder("result").append(this.activity.response.toString());
          }
          BroadcastDetailActivity.handleReplyResult(this.activity);
          break;
        case 13:
          Map checkTeam = (Map) xmsg.obj;
          if (checkTeam != null) {
            new StringBuilder("checkTeam").append(checkTeam.toString());
          }
          BroadcastDetailActivity.handleJoinStatusResult(this.activity, checkTeam);
          break;
        case 14:
          Map joinTeam = (Map) xmsg.obj;
          if (joinTeam != null) {
            new StringBuilder("joinTeam").append(joinTeam.toString());
          }
          BroadcastDetailActivity.handleApplyResult(this.activity, joinTeam);
          break;
        case 15:
          Map mySportResult = (Map) xmsg.obj;
          if (mySportResult != null) {
            new StringBuilder("mySportResult").append(mySportResult.toString());
          }
          BroadcastDetailActivity.handleTeamListResult(this.activity,
              mySportResult);
          break;
        default:
          break;
      }
    } catch (Exception xex) {
      ExceptionReporter.report(xex);
    }
  }
  final BroadcastDetailActivity activity;
}
