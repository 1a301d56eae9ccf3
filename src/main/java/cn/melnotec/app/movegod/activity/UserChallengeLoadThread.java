/*
 * Worker thread that posts a paged challenge request for memberId and sends the resulting map to
 * the activity's handler as message 100, with the map in obj. It reads memberId and page when it
 * runs, not when it is created.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

final class UserChallengeLoadThread extends Thread
{
  final UserChallengeActivity activity;

  UserChallengeLoadThread(UserChallengeActivity paramUserChallengeActivity)
  {
    this.activity = paramUserChallengeActivity;
  }

  @Override
  public final void run()
  {
    try
    {
      List<BasicNameValuePair> localArrayList = new ArrayList<BasicNameValuePair>();
      localArrayList.add(new BasicNameValuePair("userid", this.activity.memberId));
      localArrayList.add(new BasicNameValuePair("pageNo", String.valueOf(this.activity.page)));
      // Each page holds 30 rows, and page must already hold the wanted value when the thread runs.
      localArrayList.add(new BasicNameValuePair("pageRows", "30"));
      Map<String, Object> localMap = HttpUtils.httpPostForMap("http://api.sportsapp.example/members/findMyReservationsList.do", localArrayList);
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
