/*
 * Routes result messages for SystemNewsDetailActivity: what 1 stores markReadResult and calls
 * handleMarkReadResult, what 2 stores actionResult and calls handleActionResult. Any other code is
 * ignored.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

final class SystemNewsDetailHandler extends Handler {

	SystemNewsDetailHandler(SystemNewsDetailActivity a) {
		activity = a;
	}

	@Override
	public final void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 1:
				// The cast is unchecked. A null obj reaches the handler method as is, while a
				// non-Map obj throws ClassCastException, which goes to ExceptionReporter.report.
				activity.markReadResult = (Map<String, Object>) msg.obj;
				if (activity.markReadResult != null) {
					new StringBuilder("updateMessageStateResult").append(activity.markReadResult.toString());
				}
				SystemNewsDetailActivity.handleMarkReadResult(activity);
				break;
			case 2:
				activity.actionResult = (Map<String, Object>) msg.obj;
				if (activity.actionResult != null) {
					new StringBuilder("messageOperateResult").append(activity.actionResult.toString());
				}
				SystemNewsDetailActivity.handleActionResult(activity);
				break;

			default:
				break;
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	final SystemNewsDetailActivity activity;
}
