/*
 * Applies background results to SearchResultArenaActivity on the thread whose looper the handler
 * belongs to. Message 100 carries the map posted by ArenaSearchThread, stores it in responseData
 * and calls handleArenaResult. Message 104 only ends the list's refresh. Other codes are ignored,
 * and exceptions are reported rather than thrown.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

final class ArenaSearchHandler extends Handler {
	final SearchResultArenaActivity activity;

	ArenaSearchHandler(SearchResultArenaActivity paramSearchResultArenaActivity) {
			activity = paramSearchResultArenaActivity;
		}

	public final void handleMessage(Message paramMessage) {
			
			try {
				switch (paramMessage.what) {
				case 100:
					activity.responseData = (((Map)paramMessage.obj));
					if (activity.responseData!= null)
						activity.responseData.toString();
					SearchResultArenaActivity.handleArenaResult(activity);
					break;
				case 104:
					activity.listView.onRefreshComplete();
					break;
				}
			} catch (Exception localException) {
				ExceptionReporter.report(localException);
			}
	}
}
