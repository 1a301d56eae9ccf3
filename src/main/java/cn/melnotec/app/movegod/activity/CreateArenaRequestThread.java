/*
 * Runs one network request for CreateArenaActivity off the main thread, chosen by requestType, and
 * reports the reply to activity.handler. Type 4 asks whether the user created a team for sportPid
 * and answers with message 4. Type 5 posts the whole arena form and answers with message 5, after
 * first sending 101 so the handler shows the progress dialog. The reply is written to checkResult
 * or createResult here, and written again by CreateArenaHandler on its own thread.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

/**
 * 请求数据线程,负责向远程服务器提交请求
 */
final class CreateArenaRequestThread extends Thread {

  final CreateArenaActivity activity;
  /**
   * Expected to be 4 or 5. Any other value skips the switch, and an empty message with what 0 is
   * sent, which CreateArenaHandler ignores.
   */
  private final int requestType;

  CreateArenaRequestThread(CreateArenaActivity activity, int requestType) {
    this.activity = activity;
    this.requestType = requestType;
  }

  @Override
  public final void run() {
    try {
      List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
      Message message = new Message();

      switch (requestType) {
      case 4: // 检查是否为球队的创建者
        params.add(new BasicNameValuePair("userid", activity.userId)); // 用户Id
        params.add(new BasicNameValuePair("sportpid", activity.sportPid)); // 球场类别Id
        // 请求数据
        activity.checkResult = HttpUtils.httpPostForMap("http://api.sports.example/teams/checkIsMemberCreateTeam.do", params);
        // 通知界面更新
        message.what = 4;
        message.obj = activity.checkResult;
        break;

      case 5: // 发布赛场
        // Sent before the form is built and posted, so the dialog is already showing while the
        // request is in flight.
        activity.handler.sendEmptyMessage(101);
        params.add(new BasicNameValuePair("type", String.valueOf(activity.mode))); // 创建类型
        params.add(new BasicNameValuePair("userid", activity.userId)); // 创建者Id
        // Mode 1 is set by the personal type button, so the object is the user. Any other mode
        // sends teamId.
        if (activity.mode == 1) {
          params.add(new BasicNameValuePair("objid", activity.userId)); // 对象Id
        } else {
          params.add(new BasicNameValuePair("objid", activity.teamId)); // 对象Id
        }
        params.add(new BasicNameValuePair("province", activity.provinceCode)); // 省份编号
        params.add(new BasicNameValuePair("city", activity.cityCode)); // 城市编号
        params.add(new BasicNameValuePair("area", activity.areaCode)); // 乡镇编号
        params.add(new BasicNameValuePair("citynames", activity.address)); // 城市名称
        params.add(new BasicNameValuePair("sportpid", activity.sportPid)); // 赛事统一编号
        params.add(new BasicNameValuePair("sportcid", activity.sportCid)); // 赛事具体编号
        params.add(new BasicNameValuePair("sportnames", activity.sportName)); // 赛事名称
        params.add(new BasicNameValuePair("propsid", activity.propId)); // 道具Id
        params.add(new BasicNameValuePair("propsgold", activity.gold)); // 道具的派币数
        params.add(new BasicNameValuePair("title", activity.titleText)); // 赛场标题
        params.add(new BasicNameValuePair("remark", activity.descText)); // 赛场名称
        // endtime carries endDate, the date picked in yyyy-MM-dd form.
        params.add(new BasicNameValuePair("endtime", activity.endDate)); // 结束日期
        params.add(new BasicNameValuePair("fromapp", "1")); // Android客户端请求
        // 请求数据
        activity.createResult = HttpUtils.httpPostForMap("http://api.sports.example/arenas/pubArenas.do", params);
        // 通知界面更新
        message.what = 5;
        message.obj = activity.createResult;
        break;
      }

      // Reached for either case. If the request throws, control jumps to the catch, no message is
      // sent, and the handler callback never runs for this attempt.
      activity.handler.sendMessage(message);
    } catch (Exception e) {
      ExceptionReporter.report(e);
    }
  }
}
