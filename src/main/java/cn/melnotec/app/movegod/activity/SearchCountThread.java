/*
 * Fetches match counts for the keyword of SearchResultActivity away from the UI thread. Message
 * 101 is sent before the request, so SearchResultHandler shows the progress dialog first. The
 * reply map then arrives as message 100 for handleCountResult. If an exception occurs, it is
 * reported and message 100 is never sent.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

final class SearchCountThread extends Thread {
	final SearchResultActivity activity;

	SearchCountThread(SearchResultActivity paramSearchResultActivity) {
			activity = paramSearchResultActivity;
		}

	public final void run() {
			try {
				activity.handler.sendEmptyMessage(101);
				List localList = new ArrayList();
				localList.add(new BasicNameValuePair("searchKey", activity.keyword));

				Map localMap = HttpUtils.httpPostForMap(
						"http://api.example/common/searchCommonCount.do", localList);
				// The sleep runs after the response has arrived, so each result reaches the
				// handler at least 2000 ms after the request returns.
				Thread.sleep(2000L);
				Message.obtain(activity.handler, 100, localMap).sendToTarget();
			} catch (Exception localException) {
				ExceptionReporter.report(localException);
			}
	}
}
