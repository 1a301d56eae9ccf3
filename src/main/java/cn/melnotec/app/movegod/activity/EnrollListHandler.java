/*
 * Receives messages for the enrolment list on the handler's thread. Code 100 stores the load
 * result in response and calls handleEnrollResult, and code 104 ends the pull-to-refresh
 * animation. Other codes are ignored, and any exception is reported.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

final class EnrollListHandler extends Handler {
	final EnrollListveiwActivity activity;

	EnrollListHandler(EnrollListveiwActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		try {
			// Code 100 comes from EnrollListLoadThread with the response map, which may be null.
			// handleEnrollResult runs either way.
			switch (msg.what) {
				case 100:
					activity.response = (Map<String, Object>) msg.obj;
					if (activity.response != null) {
						new StringBuilder("gameEnrollResult").append(activity.response.toString());
					}
					EnrollListveiwActivity.handleEnrollResult(activity);
					break;
				case 104:
					// EnrollListRefreshListener sends this on pull-up when no further page is
					// requested.
					activity.pullListView.onRefreshComplete();
					break;
				default:
					return;
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
}
