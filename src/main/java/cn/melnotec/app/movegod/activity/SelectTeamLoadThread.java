/*
 * Fetches one page of the member's team list on its own thread and posts the result map to
 * SelectTeamActivity's handler as message 100. SelectTeamRefreshListener resets or advances
 * activity.page before each load.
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
 * 选择球队线程
 * 
 */
final class SelectTeamLoadThread extends Thread {

	SelectTeamLoadThread(SelectTeamActivity a) {
		activity = a;
	}

	@Override
	public final void run() {
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("userid",activity.memberId));
			params.add(new BasicNameValuePair("type", "1"));
			params.add(new BasicNameValuePair("pageNo", String.valueOf(activity.page)));
			// Page size is fixed at 30 rows, and activity.page is sent unchanged, starting at 1
			// after a reset.
			params.add(new BasicNameValuePair("pageRows", "30"));
			
			Map<String, Object> result = HttpUtils.httpPostForMap(
					"http://api.app.example/teams/findMyAllTeamList.do", params);
			Message msg = Message.obtain(activity.handler, 100, result);
			msg.sendToTarget();
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	final SelectTeamActivity activity;
}
