/*
 * Loads one 30-row page of the user's teams in the background and hands the result map to the
 * activity's handler as message 100. There, UserTeamHandler stores it and calls updateTeamList.
 * Unlike the gift fetch, this thread does not keep the result on the activity itself.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

final class TeamListFetchThread extends Thread {

	final UserTeamActivity activity;
	
	TeamListFetchThread(UserTeamActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("userid", activity.userId));
			params.add(new BasicNameValuePair("type", "0"));
			params.add(new BasicNameValuePair("pageNo", String.valueOf(activity.page)));
			params.add(new BasicNameValuePair("pageRows", "30"));
			Map<String, Object> result = HttpUtils.httpPostForMap("http://api.example/teams/findMyAllTeamList.do", params);
			// If the request throws, message 100 is never posted and the exception is only
			// reported.
			Message.obtain(activity.handler, 100, result).sendToTarget();
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
}
