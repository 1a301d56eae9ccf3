/*
 * Fetches the app-center list on a worker thread with an empty parameter list. It stores the map
 * in activity.listResult and posts it to the activity's handler as message 1; SettingsHandler
 * treats any message as this result.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Message;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

/**
 * 系统，App应用中心线程
 * 
 * 
 */
final class SettingsAppCenterThread extends Thread {

	SettingsAppCenterThread(SettingsActivity a) {
		activity = a;
	}

	@Override
	public final void run() {
		try {
			ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			Message msg = new Message();
			
			activity.listResult = HttpUtils.httpPostForMap("http://api.app.example/common/getAppcenterList.do", params);
			msg.what = 1;
			msg.obj = activity.listResult;

			activity.handler.sendMessage(msg);
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	final SettingsActivity activity;
}
