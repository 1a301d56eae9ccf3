/*
 * Loads one page of a team's challenges in the background and posts the response map to the
 * activity's handler as code 100. The request uses teamId, currentPage and 30 rows per page. If
 * the request throws, the error is reported and nothing is posted, so TeamChallengeHandler gets no
 * result for that page.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

final class TeamChallengeLoadThread extends Thread {
	final TeamChallengeActivity activity;

	TeamChallengeLoadThread(TeamChallengeActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		try {
			List params = new ArrayList();
			params.add(new BasicNameValuePair("teamid", this.activity.teamId));
			params.add(new BasicNameValuePair("pageNo",
					String.valueOf(this.activity.currentPage)));
			params.add(new BasicNameValuePair("pageRows", String.valueOf(30)));
			Map response = HttpUtils.httpPostForMap(
					"http://api.sportapp.example/teams/findTeamReservationsList.do", params);
			Message message = Message.obtain(this.activity.handler, 100,
					response);
			message.sendToTarget();
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
}
