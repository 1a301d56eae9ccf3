/*
 * Fetches one page of the league's member list on a background thread and posts the reply map to
 * the activity's handler as message 100.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

final class EnrollListLoadThread extends Thread {
	final EnrollListveiwActivity activity;

	EnrollListLoadThread(EnrollListveiwActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("leagueid", activity.gameId));
			params.add(new BasicNameValuePair("pageNo", String.valueOf(activity.pageNumber)));
			// Each page holds 30 rows. pageNumber is set by the refresh listener: 1 on pull-down,
			// and one higher on each pull-up.
			params.add(new BasicNameValuePair("pageRows", "30"));
			activity.response = HttpUtils.httpPostForMap("http://api.sportsapp.example/leagues/findLeaguesMemberList.do", params);
			Message.obtain(activity.handler, 100, activity.response).sendToTarget();
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
}
