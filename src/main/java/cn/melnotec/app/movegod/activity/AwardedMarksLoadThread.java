/*
 * Background thread that posts the user id, the current page number and a fixed page size of 30 to
 * the marks-list endpoint. It sends the resulting Map to the activity's handler as message 100. If
 * an exception is thrown, it goes to ExceptionReporter and no message is sent.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

final class AwardedMarksLoadThread extends Thread {
  AwardedMarksLoadThread(AwardedMarksActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    try {
      List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
      params.add(new BasicNameValuePair("userid", this.activity.userId));
      params.add(
          new BasicNameValuePair("pageNo", String.valueOf(this.activity.page)));
      params.add(
          new BasicNameValuePair("pageRows", "30"));
      Map<String, Object> map = HttpUtils.httpPostForMap(
		        "http://actgodapi.melnotec.cn/gifts/getSeekpointsList.do",
		        params);
      // Message.obtain binds the message to the handler, so sendToTarget delivers it on that
      // handler's thread, where views can be updated.
      Message xmsg = Message.obtain(this.activity.handler, 100, map);
      xmsg.sendToTarget();
    } catch (Exception xex) {
      ExceptionReporter.report(xex);
    }
  }
  final AwardedMarksActivity activity;
}
