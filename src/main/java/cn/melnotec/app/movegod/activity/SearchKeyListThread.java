/*
 * Loads a fixed first page of 30 search keys for SearchActivity without sending any keyword, and
 * hands the response map to the activity's handler as message 100. pageNo is hard-coded to 1, so
 * every run fetches the same page. On failure the exception is reported and nothing is sent.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

final class SearchKeyListThread extends Thread {
	final SearchActivity activity;

	SearchKeyListThread(SearchActivity paramSearchActivity) {
			activity = paramSearchActivity;
		}

	public final void run() {
		try {
				List localList = new ArrayList();
				localList.add(new BasicNameValuePair("pageNo", "1"));
				localList.add(new BasicNameValuePair("pageRows", "30"));

				Map localMap = HttpUtils
						.httpPostForMap(
								"http://api.example/common/getSearchKeyList.do", localList);
				Message.obtain(activity.handler, 100, localMap).sendToTarget();
			} catch (Exception localException) {
				ExceptionReporter.report(localException);
			}
	}
}
