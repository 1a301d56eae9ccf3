/*
 * Background thread that requests one page of team broadcasts, optionally filtered by sport. It
 * posts the response map to the fragment's handler as what 100, the code ConscribeHandler treats
 * as a list result. Failures are reported and nothing is posted.
 */
package cn.melnotec.app.movegod.fragment;

import android.os.Message;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;
import cn.melnotec.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**
 * 获取队伍广播列表
 * 
 */
final class ConscribeLoadThread extends Thread {

	final ConscribeFragment fragment;

	ConscribeLoadThread(ConscribeFragment baseFragment) {
		fragment = baseFragment;
	}

	public final void run() {
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("lng", fragment.userId));
			params.add(new BasicNameValuePair("lat", fragment.sessionKey));
			// sportpid is added only when sportId is non-empty, so an empty or missing id sends
			// the request without that filter.
			if (!StringUtils.isEmpty(fragment.sportId)) {
				params.add(new BasicNameValuePair("sportpid", fragment.sportId));
			}
			// pageNo follows the fragment's pageIndex, which the refresh listener resets to 1 or
			// increments; pageRows is fixed at 30.
			params.add(new BasicNameValuePair("pageNo", String.valueOf(fragment.pageIndex)));
			params.add(new BasicNameValuePair("pageRows", "30"));
			Map<String, Object> result = HttpUtils.httpPostForMap("http://service.example/teams/getTeamBroadList.do", params);
			// A null result from the HTTP call is still posted, so the handler's display step runs
			// on it.
			Message msg = Message.obtain(fragment.handler, 100, result);
			msg.sendToTarget();
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

}
