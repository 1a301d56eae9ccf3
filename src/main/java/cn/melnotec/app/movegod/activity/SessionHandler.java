/*
 * Passes SessionRequestThread's results to SessionActivity's static methods on the handler's
 * thread: what 1 goes to readResult and handleReadResult, 2 to listResult and handleListResult,
 * and 3 to blockResult and handleSendResult. What 104 ends the refresh on pullListView, and other
 * codes are ignored.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

/**
 * 对话消息Handler
 * 
 * 
 */
final class SessionHandler extends Handler {

	SessionHandler(SessionActivity a) {
		activity = a;
	}

	@Override
	public final void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 1:
				// SessionRequestThread has already written this field on its worker thread, so
				// storing msg.obj again sets it to the same map; a null obj still reaches
				// handleReadResult.
				activity.readResult = (Map<String, Object>) msg.obj;
				if (activity.readResult != null) {
					new StringBuilder("updateLeaveStateResult").append(activity.readResult.toString());
				}
				SessionActivity.handleReadResult(activity);
				break;
			case 2:
				activity.listResult = (Map<String, Object>) msg.obj;
				if (activity.listResult != null) {
					new StringBuilder("sessionResult").append(activity.listResult.toString());
				}
				SessionActivity.handleListResult(activity);
				break;
			case 3:
				activity.blockResult = (Map<String, Object>) msg.obj;
				if (activity.blockResult != null) {
					new StringBuilder("sendSessionResult").append(activity.blockResult.toString());
				}
				SessionActivity.handleSendResult(activity);
				break;
			case 104:
				activity.pullListView.onRefreshComplete();
				break;
			default:
				break;
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	final SessionActivity activity;
}
