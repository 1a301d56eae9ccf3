/*
 * Worker thread that builds and posts a challenge request. It first sends 101 so the handler shows
 * the progress dialog. It then collects the type, creator, both sides, sport, prop and gold amount
 * and posts them. The returned Map is stored in activity.result and sent as message 3. If an
 * exception is thrown, it goes to ExceptionReporter and message 3 is not sent.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;
import cn.melnotec.app.utils.StringUtils;

final class ChallengeCreateThread extends Thread {
  ChallengeCreateThread(ChallengeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    try {
      List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
      Message xmsg = new Message();

      // Sent before the network call so the dialog is visible while the request blocks this
      // thread.
      this.activity.handler.sendEmptyMessage(101);

      params.add(new BasicNameValuePair("type", String.valueOf(this.activity.challengeType)));
      params.add(new BasicNameValuePair("createid", this.activity.userId));

      // Type 1 challenges a single user, otherwise team against team
      if (this.activity.challengeType == 1) {
        params.add(new BasicNameValuePair("objid", this.activity.userId));
        params.add(new BasicNameValuePair("robjid", this.activity.movegodId));
      } else {
        params.add(new BasicNameValuePair("objid", this.activity.myTeamId));
        params.add(new BasicNameValuePair("robjid", this.activity.teamId));
      }

      params.add(new BasicNameValuePair("sportpid", this.activity.sportPid));
      // sportcid is left out entirely when empty, whereas sportpid is always added.
      if (!StringUtils.isEmpty(this.activity.sportCid)){
        params.add(new BasicNameValuePair("sportcid", this.activity.sportCid));
      }
      params.add(new BasicNameValuePair("sportnames",
          this.activity.sportName));
      params.add(new BasicNameValuePair("proid", this.activity.propId));
      params.add(new BasicNameValuePair("goldnum", this.activity.gold));
      params.add(new BasicNameValuePair("fromapp", "1"));

      // result is stored on the activity here and reassigned from obj by the handler, so
      // handleChallengeResult sees the same Map either way.
      this.activity.result = HttpUtils.httpPostForMap(
			        "http://actgodapi.melnotec.cn/reservations/addReservationRecord.do",
			        params);

      xmsg.what = 3;
      xmsg.obj = this.activity.result;
      this.activity.handler.sendMessage(xmsg);
    } catch (Exception xex) {
      ExceptionReporter.report(xex);
    }
  }
  final ChallengeActivity activity;
}
