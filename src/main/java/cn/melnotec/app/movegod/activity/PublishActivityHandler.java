/*
 * Handles PublishActivityActivity's messages: 101 shows and 102 dismisses the progress dialog,
 * while 100 stores obj as the result map and calls handlePublishResult. Other codes do nothing,
 * and exceptions, including a ClassCastException when obj is not a Map, go to ExceptionReporter.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

final class PublishActivityHandler extends Handler {
    final PublishActivityActivity activity;
	
	PublishActivityHandler(PublishActivityActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 100:
				activity.result = (Map<String ,Object>)msg.obj;
				if (activity.result!=null) {
					activity.result.toString();
				}
				PublishActivityActivity.handlePublishResult(activity);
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
			ExceptionReporter.report(e);
		}
	}

}
