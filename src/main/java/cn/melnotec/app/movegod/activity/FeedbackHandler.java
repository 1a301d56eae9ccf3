package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

final class FeedbackHandler extends Handler {
	final FeedbackActivity activity;

	FeedbackHandler(FeedbackActivity activity) {
		this.activity = activity;
	}

	/**
	 * Code 101 shows progressDialog and 102 dismisses it. Code 100 passes the submit reply to
	 * handleSubmitResult. The dialog calls need this handler to run on the UI thread.
	 */
	public final void handleMessage(Message msg) {
		try {
			switch (msg.what) {
				case 100:
					activity.response = (Map<String, Object>) msg.obj;
					if (activity.response != null) {
						activity.response.toString();
					}
					FeedbackActivity.handleSubmitResult(activity);
					break;
				case 101:
					activity.progressDialog.show();
					break;
				case 102:
					activity.progressDialog.dismiss();
					break;
				default:
					break;
			}
		} catch (Exception e) {
			if (msg.what != 102) {
				activity.handler.sendEmptyMessage(102);
			}
			ExceptionReporter.report(e);
		}
	}
}
