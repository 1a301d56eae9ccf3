package cn.melnotec.app.movegod.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

/**
 * 获取未读条数异步
 * 
 */
final class UnreadCountThread extends Thread {
	final MainActivity activity;

	UnreadCountThread(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	/**
	 * @see java.lang.Thread#run()
	 */
	@Override
	public final void run() {
		String uri;
		Map<String, Object> data;
		try {
			List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("userid",
					activity.token));
			uri = "http://api.app.example/usermsg/selectMyUnreadMsgCount.do";
			data = HttpUtils.httpPostForMap(uri, nameValuePairs);
			Message msg = Message.obtain(activity.handler,
					100, data);
			msg.sendToTarget();
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
}
