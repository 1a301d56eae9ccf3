/*
 * Fetches one page of the attention list on a worker thread. It posts the session token as
 * "userid", the fragment's pageIndex and a fixed page size of 30, then stores the parsed reply in
 * the fragment's resultMap. The same map is handed to the fragment's handler as a message with
 * what 100.
 */
package cn.melnotec.app.movegod.fragment;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

/**
 * Thread to load a page of the attention list
 *
 */
final class AttentionListLoader extends Thread {

	final FriendRankingFragment fragment;

	/*
	 * As private as possible (but package shared)
	 */
	AttentionListLoader(FriendRankingFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("userid", fragment.sessionToken));
			params.add(new BasicNameValuePair("pageNo", String
					.valueOf(fragment.pageIndex)));
			params.add(new BasicNameValuePair("pageRows", "30"));

			// resultMap is written on this worker thread before the message is sent, so the
			// handler also gets the map through msg.obj.
			fragment.resultMap = HttpUtils
					.httpPostForMap(
							"http://api.sports.example/members/getAttentionMemberList.do",
							params);
			Message.obtain(fragment.handler,
					100,
					fragment.resultMap).sendToTarget();
		} catch (Exception e) {
			// On any failure no message reaches the handler; the error is only reported.
			ExceptionReporter.report(e);
		}
	}
}
