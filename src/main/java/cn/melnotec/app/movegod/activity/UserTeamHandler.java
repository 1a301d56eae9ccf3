/*
 * Dispatches messages for UserTeamActivity on the looper it was created on. Message 100 stores the
 * fetched team map in activity.result and rebuilds the list through updateTeamList. Message 104
 * ends the pull list's refreshing state. Other codes are ignored, and exceptions are reported.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

final class UserTeamHandler extends Handler {

	/**
	 * 异步
	 */
	final UserTeamActivity activity;
	
	UserTeamHandler(UserTeamActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 100:
				// A null obj is stored as null and still passed on to updateTeamList.
				activity.result = (Map<String, Object>) msg.obj;
				if (activity.result != null) {
					new StringBuilder("result").append(activity.result.toString());
				}
				UserTeamActivity.updateTeamList(activity);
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
}
