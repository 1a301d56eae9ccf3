/*
 * Loads one page of a member's fans on a background thread and hands the reply map to the
 * activity's handler as message 100.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

final class FansLoadThread extends Thread {
	final FansActivity activity;
	FansLoadThread(FansActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			// Fans are requested for memberId. pageNo comes from the activity, and each page holds
			// 30 rows.
			params.add(new BasicNameValuePair("userid", activity.memberId));
			params.add(new BasicNameValuePair("pageNo", String.valueOf(activity.pageNumber)));
			params.add(new BasicNameValuePair("pageRows", "30"));
			Map<String, Object> response = HttpUtils.httpPostForMap("http://api.sportsapp.example/members/selectMemberFansList.do",
					params);
			// The reply stays local here, and FansHandler copies it into activity.response on the
			// handler's thread.
			Message.obtain(activity.handler, 100, response).sendToTarget();
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
}
