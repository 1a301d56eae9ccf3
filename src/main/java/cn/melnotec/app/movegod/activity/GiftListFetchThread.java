/*
 * Fetches one 30-row page of gifts for activity.memberId on a background thread. It keeps the
 * response in activity.response and posts it to the activity's handler as message 100. The page
 * number comes from activity.page, which must be set before the thread starts.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

final class GiftListFetchThread extends Thread {

	/**
	 * 获取列表
	 */
	final UserGiftActivity activity;
	
	GiftListFetchThread(UserGiftActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("userid", activity.memberId));
			params.add(new BasicNameValuePair("pageNo", String.valueOf(activity.page)));
			params.add(new BasicNameValuePair("pageRows", "30"));
			activity.response = HttpUtils.httpPostForMap("http://api.example/gifts/findGiftsListByUserid.do", params);
			// If the request throws, no message is posted and the error goes only to
			// ExceptionReporter.
			Message.obtain(activity.handler, 100, activity.response).sendToTarget();
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
}
