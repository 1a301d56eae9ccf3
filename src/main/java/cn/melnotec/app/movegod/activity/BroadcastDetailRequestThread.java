/*
 * Worker thread that performs one POST chosen by requestType and posts the returned Map to the
 * activity's handler under the same code. Codes 11 and 12 send activity.extra as a message to the
 * broadcast's object id or as a chat post to that team. Code 13 checks whether the user has joined
 * the team. Code 14 submits a join request with getExtraI as the receiving user. Code 15 fetches
 * the user's sport list. If an exception is thrown, sendMessage is skipped and the exception goes
 * to ExceptionReporter.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

final class BroadcastDetailRequestThread extends Thread {
  BroadcastDetailRequestThread(BroadcastDetailActivity activity, int requestType) {
    this.activity = activity;
    this.requestType = requestType;
  }

  @Override
  public final void run() {
    try {
      List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
      // A new Message is built; for an unknown requestType it is still sent with what 0 and no
      // obj, which the handler's switch ignores.
      Message xmsg = new Message();
      Map<String, Object> map;
      switch (this.requestType) {
        case 11:
          params.add(
              new BasicNameValuePair("senduserid", this.activity.userId));
          params.add(
              new BasicNameValuePair("receiveuserid", this.activity.broadcast.getObjId()));
          params
              .add(new BasicNameValuePair("content", this.activity.extra));
          params.add(new BasicNameValuePair("fromapp", "1"));
          map =  HttpUtils.httpPostForMap(
				        "http://actgodapi.melnotec.cn/usermsg/sendMessage.do",
				        params);
          xmsg.what = 11;
          xmsg.obj = map;
          break;
        case 12:
          params.add(
              new BasicNameValuePair("userid", this.activity.userId));
          params.add(
              new BasicNameValuePair("teamid", this.activity.broadcast.getObjId()));
          params
              .add(new BasicNameValuePair("content", this.activity.extra));
          map = HttpUtils.httpPostForMap(
				        "http://actgodapi.melnotec.cn/teams/pubTeamChat.do",
				        params);
          xmsg.what = 12;
          xmsg.obj = map;
          break;
        case 13:
          params.add(
              new BasicNameValuePair("userid", this.activity.userId));
          params.add(
              new BasicNameValuePair("teamid", this.activity.broadcast.getObjId()));
          map = HttpUtils.httpPostForMap(
				        "http://actgodapi.melnotec.cn/teams/checkIsJoinTeam.do",
				        params);
          xmsg.what = 13;
          xmsg.obj = map;
          break;
        case 14:
          params.add(
              new BasicNameValuePair("suserid", this.activity.userId));
          params.add(
              new BasicNameValuePair("teamid", this.activity.broadcast.getObjId()));
          params
              .add(new BasicNameValuePair("objtype", "7"));
          params.add(
              new BasicNameValuePair("ruserid", this.activity.broadcast.getExtraI()));
          params.add(new BasicNameValuePair("fromapp", "1"));
          map = HttpUtils.httpPostForMap(
				        "http://actgodapi.melnotec.cn/teams/addJoinTeam.do",
				        params);
          xmsg.what = 14;
          xmsg.obj = map;
          break;
        case 15:
          params.add(
              new BasicNameValuePair("userid", this.activity.userId));
          params.add(
              new BasicNameValuePair("pageNo", "1"));
          // Asks for page 1 with up to 1000 rows in one call; no further pages are requested.
          params.add(
              new BasicNameValuePair("pageRows", "1000"));
          map = HttpUtils.httpPostForMap(
				        "http://actgodapi.melnotec.cn/members/getMemberSportList.do",
				        params);
          xmsg.what = 15;
          xmsg.obj = map;
          break;
        default:
          break;
      }
      // sendMessage hands the result to the handler's thread, where its branches may update views.
      this.activity.handler.sendMessage(xmsg);
    } catch (Exception xex) {
      ExceptionReporter.report(xex);
    }
  }
  private final int requestType;
  final BroadcastDetailActivity activity;
}
