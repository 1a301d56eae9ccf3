package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

/**
 * Handler
 * 
 */
final class MainHandler extends Handler {
	final MainActivity activity;

	MainHandler(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	/**
	 * 
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public final void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 100:
				activity.responseData = (Map<String, Object>) msg.obj;
				if (activity.responseData != null) {
					new StringBuilder("result").append(
							activity.responseData.toString());
				}
				activity.handleUnreadResult();
				break;
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
}
