/*
 * Applies background events to SearchResultActivity on the handler's looper thread. Message 100
 * stores the count response in responseData and calls handleCountResult. Message 101 shows
 * progressDialog and 102 dismisses it. SearchCountThread sends 101 before its request and 100
 * after it. Other codes are ignored.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

final class SearchResultHandler extends Handler {
	final SearchResultActivity activity;

	SearchResultHandler(SearchResultActivity paramSearchResultActivity) {
			activity = paramSearchResultActivity;
		}

	public final void handleMessage(Message paramMessage) {
			try {
				switch (paramMessage.what) {
				case 100:
					activity.responseData = (((Map)paramMessage.obj));
					if (activity.responseData!= null)
						activity.responseData.toString();
					SearchResultActivity.handleCountResult(activity);
					break;
				case 101:
					activity.progressDialog.show();
					break;
				case 102:
					activity.progressDialog.dismiss();
					break;
				}
			} catch (Exception localException) {
				ExceptionReporter.report(localException);
			}

	}
}
