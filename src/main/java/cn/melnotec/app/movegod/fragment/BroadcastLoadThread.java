/*
 * Background thread that posts one page request for the broadcast list. It hands the response map
 * to the fragment's handler as what 100, so the result is handled on the handler's thread and not
 * on this worker.
 */
package cn.melnotec.app.movegod.fragment;

import android.os.Message;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**
 * 获取全部
 * 
 */
final class BroadcastLoadThread extends Thread {

	final BroadcastFragment fragment;

	BroadcastLoadThread(BroadcastFragment baseFragment) {
		fragment = baseFragment;
	}

	public final void run() {
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("lng", fragment.userId));
			params.add(new BasicNameValuePair("lat", fragment.sessionKey));
			// The page number is the fragment's pageIndex, which BroadcastRefreshListener sets to
			// 1 or increments before calling loadData; each page asks for 30 rows.
			params.add(new BasicNameValuePair("pageNo", String.valueOf(fragment.pageIndex)));
			params.add(new BasicNameValuePair("pageRows", "30"));
			Map<String, Object> result = HttpUtils.httpPostForMap("http://service.example/common/getBroadcastList.do", params);
			Message msg = Message.obtain(fragment.handler, 100, result);
			// If the HTTP call returns null, null is still posted as the message object.
			msg.sendToTarget();
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

}
