/*
 * Handles results for the team challenge screen. Code 100 stores the map posted by
 * TeamChallengeLoadThread in response and calls handleChallengeResult. Code 104 from
 * TeamChallengeRefreshListener ends the list's refresh state. Other codes are ignored, and a
 * payload that is not a Map is caught and reported.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

final class TeamChallengeHandler extends Handler {
	final TeamChallengeActivity activity;

	TeamChallengeHandler(TeamChallengeActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message message) {
		try {
			switch (message.what) {
			case 100:
				this.activity.response = ((Map) message.obj);
				if (this.activity.response != null)
					this.activity.response.toString();
				this.activity.handleChallengeResult();
				break;
			case 104:
				this.activity.refreshList.onRefreshComplete();
				break;
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
}
