/*
 * Posts the current user id and the challenge's sport id to the team check endpoint on a
 * background thread, then sends the reply map to the activity's handler as message 1.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

final class FightDetailCheckTeamThread extends Thread {
	/**
	 * type is fixed at 1, so the switch below always takes the team check branch.
	 */
	private final int type = 1;

	final FightDetailActivity activity;

	FightDetailCheckTeamThread(FightDetailActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			Message msg = new Message();
			switch (type) {
				case 1:
					params.add(new BasicNameValuePair("userid", activity.currentUserId));
					params.add(new BasicNameValuePair("sportpid", activity.challenge.getSportpid()));
					activity.response = HttpUtils.httpPostForMap("http://api.sportsapp.example/teams/checkIsMemberCreateTeam.do", params);
					msg.what = 1;
					msg.obj = activity.response;
					break;
				default:
					break;
			}
			// A failed request throws before this line, so no message is sent in that case.
			activity.handler.sendMessage(msg);
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
}
