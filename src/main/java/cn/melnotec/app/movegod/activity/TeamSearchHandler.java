/*
 * Applies results to SearchResultTeamActivity on the handler's looper thread. Message 100 stores
 * the map from TeamSearchThread in response and calls showSearchResult. Message 104 ends the pull
 * list's refresh. Other codes are ignored, and exceptions are reported.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

final class TeamSearchHandler extends Handler {
	final SearchResultTeamActivity activity;

	TeamSearchHandler(SearchResultTeamActivity paramSearchResultTeamActivity) {
			activity = paramSearchResultTeamActivity;
		}

	public final void handleMessage(Message paramMessage) {
			try {
				switch (paramMessage.what) {
				case 100:
					activity.response = (((Map)paramMessage.obj));
					if (activity.response!= null)
						activity.response.toString();
					activity.showSearchResult();
					break;
				case 104:
					activity.pullRefreshList.onRefreshComplete();
					break;
				}
			} catch (Exception localException) {
				ExceptionReporter.report(localException);
			}
	}
}
