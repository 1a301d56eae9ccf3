/*
 * Runs on the handler's thread for the fans list. It either stores the load reply in the activity
 * and passes it on, or ends the pull refresh. Other message codes are ignored.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

final class FansHandler extends Handler {
	final FansActivity activity;

	FansHandler(FansActivity activity) {
		this.activity = activity;
	}

	/**
	 * Code 100 carries FansLoadThread's reply, possibly null, to handleFansResult. Code 104 comes
	 * from FansRefreshListener when hasMore is false.
	 */
	public final void handleMessage(Message msg) {
		try {
			switch (msg.what) {
				case 100:
					activity.response = (Map<String, Object>) msg.obj;
					if (activity.response != null) {
						activity.response.toString();
					}
					FansActivity.handleFansResult(activity);
					break;
				case 104:
					activity.pullListView.onRefreshComplete();
					break;
				default:
					return;
			}
		} catch (Exception e) {
			// A failure in either branch is reported rather than thrown, so the handler keeps
			// receiving messages.
			ExceptionReporter.report(e);
		}
	}
}
