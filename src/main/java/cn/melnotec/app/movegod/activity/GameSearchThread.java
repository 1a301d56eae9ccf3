/*
 * Fetches one page of games for the activity's keyword away from the UI thread. It posts name, the
 * current page and a fixed page size of 30. The response map then goes to the activity's handler
 * as message 100 for GameSearchHandler. On failure the exception is reported and nothing is
 * posted.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

final class GameSearchThread extends Thread {
	final SearchResultGameActivity activity;

	GameSearchThread(SearchResultGameActivity paramSearchResultGameActivity) {
			activity = paramSearchResultGameActivity;
		}

	public final void run() {
			try {
				List localList = new ArrayList();
				localList.add(new BasicNameValuePair("name", activity.keyword));
				localList.add(new BasicNameValuePair("pageNo", String
						.valueOf(activity.page)));
				localList.add(new BasicNameValuePair("pageRows", "30"));

				Map localMap = HttpUtils.httpPostForMap(
						"http://api.example/leagues/searchLeagueList.do", localList);
				Message.obtain(activity.handler, 100, localMap).sendToTarget();
			} catch (Exception localException) {
				ExceptionReporter.report(localException);
			}
	}
}
