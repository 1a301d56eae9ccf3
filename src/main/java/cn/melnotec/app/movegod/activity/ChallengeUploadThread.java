/*
 * Posts a match result to the server off the main thread and hands the reply map to the activity's
 * handler as message 100. resultFlag picks the form: 1 sends the challenge fields to the arena
 * upload endpoint, and any other value sends the reservation fields to the reservation endpoint.
 * Every value is read from the activity's fields when run executes, so they must be set before the
 * thread is started.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

/**
 * 上传运动结果请求线程
 */
final class ChallengeUploadThread extends Thread {
  
  final ChallengeUploadResultActivity activity;
  
  ChallengeUploadThread(ChallengeUploadResultActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    try {
      List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
      Map<String, Object> result;
      if (activity.resultFlag == 1) { // challenge
        params.add(new BasicNameValuePair("arenasid", activity.challengeId)); // 挑战记录
        // winid carries myUserId, which WinOptionOneListener and WinOptionTwoListener switch
        // between myId and hisId.
        params.add(new BasicNameValuePair("winid", activity.myUserId)); // 胜利者Id
        params.add(new BasicNameValuePair("userid", activity.userId)); // 我的Id
        params.add(new BasicNameValuePair("resultdesc", activity.pendingId)); // 挑战说明
        params.add(new BasicNameValuePair("fromapp", "1")); // android客戶端请求数据
        result = HttpUtils.httpPostForMap("http://api.sports.example/arenas/uploadArenas.do", params);
        // A null reply is still posted, and ChallengeUploadResultHandler passes it on to
        // handleUploadResult.
        Message.obtain(activity.handler, 100, result).sendToTarget();
      } else { // pending
        // In this branch challengeId goes out as reservationsid instead of arenasid, and no
        // resultdesc field is sent.
        params.add(new BasicNameValuePair("reservationsid", activity.challengeId)); // 预约记录
        params.add(new BasicNameValuePair("winid", activity.myUserId)); // 胜利者Id
        params.add(new BasicNameValuePair("userid", activity.userId)); // 我的Id
        params.add(new BasicNameValuePair("fromapp", "1")); // android客戶端请求数据
        result = HttpUtils.httpPostForMap("http://api.sports.example/reservations/uploadReservations.do", params);
        Message.obtain(activity.handler, 100, result).sendToTarget();
      }
      
    } catch (Exception e) {
      // If an exception is thrown, no message is sent, so handleUploadResult is not called for this
      // attempt.
      ExceptionReporter.report(e);
    }
  }
}
