/*
 * Posts the feedback text to the suggestion endpoint on a background thread. It sends 101 to the
 * handler before the request so progress is shown, and delivers the reply map with 100 afterwards.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;
import cn.melnotec.app.utils.ToastUtils;

final class FeedbackSubmitThread extends Thread {
	final FeedbackActivity activity;

	FeedbackSubmitThread(FeedbackActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		try {
			// The dialog is shown through the handler because this code runs off the UI thread.
			activity.handler.sendEmptyMessage(101);
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("appType", "2"));
			params.add(new BasicNameValuePair("appVersion", ToastUtils.getAppVersion(activity)));
			params.add(new BasicNameValuePair("operType", "2"));
			params.add(new BasicNameValuePair("suggestContent", activity.feedbackEdit.getText().toString()));
			Map<String, Object> response = HttpUtils.httpPostForMap("http://api.sportsapp.example/common/addSuggestMessage.do",
					params);

			Message.obtain(activity.handler, 100, response).sendToTarget();
		} catch (Exception e) {
			// If anything throws, the exception is reported and no 100 message follows.
			ExceptionReporter.report(e);
		}
	}
}
