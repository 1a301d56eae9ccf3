/*
 * Worker thread that posts a paged arena request for memberId and sends the resulting map to the
 * activity's handler as message 100, with the map in obj. It reads memberId and page when it runs,
 * not when it is created.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

final class UserArenaLoadThread extends Thread
{
  final UserArenaActivity activity;

  UserArenaLoadThread(UserArenaActivity paramUserArenaActivity)
  {
    this.activity = paramUserArenaActivity;
  }

  @Override
  public final void run()
  {
    try
    {
      List<BasicNameValuePair> localArrayList = new ArrayList<BasicNameValuePair>();
      localArrayList.add(new BasicNameValuePair("objtype", "1"));
      localArrayList.add(new BasicNameValuePair("objid", this.activity.memberId));
      // Because page is read here at run time, any change to page must happen before loadData
      // starts this thread; each page holds 30 rows.
      localArrayList.add(new BasicNameValuePair("pageNo", String.valueOf(this.activity.page)));
      localArrayList.add(new BasicNameValuePair("pageRows", "30"));
      Map<String, Object> localMap = HttpUtils.httpPostForMap("http://api.sportsapp.example/arenas/findObjectArenasList.do", localArrayList);
      Message.obtain(this.activity.handler, 100, localMap).sendToTarget();
      return;
    }
    catch (Exception localException)
    {
      // On failure no message is sent, so the handler hears nothing for this request.
      ExceptionReporter.report(localException);
    }
  }
}
