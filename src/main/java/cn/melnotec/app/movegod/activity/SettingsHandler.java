/*
 * Treats every message as the app-center list result, whatever its what: msg.obj goes into
 * activity.listResult and handleAppListResult runs. A null or non-Map obj is handled as in the
 * other handlers here.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

/**
 * 设置页面消息Handler
 * 
 * 
 */
final class SettingsHandler extends Handler {

	SettingsHandler(SettingsActivity a) {
		activity = a;
	}

	@Override
	public final void handleMessage(Message msg) {
		try {
			activity.listResult = (Map<String, Object>) msg.obj;
			if (activity.listResult != null) {
				new StringBuilder("result").append(activity.listResult.toString());
			}
			SettingsActivity.handleAppListResult(activity);
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	final SettingsActivity activity;
}
