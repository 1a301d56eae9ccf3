/*
 * Runs off the UI thread, posting the activity id and user id to the apply-check endpoint. It
 * stores the returned map in ActivityDetailActivity.result and hands the map to the activity's
 * handler as message code 13.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.HttpUtils;

final class CheckAppliedThread extends Thread {

	CheckAppliedThread(ActivityDetailActivity activitydetailactivity) {
		super();
		this.activity = activitydetailactivity;
	}

	@Override
	public final void run() {
		try {
			List params = new ArrayList();
			params.add(new BasicNameValuePair("actid", activity.activityInfo.getId()));
			params.add(new BasicNameValuePair("userid", activity.userId));
			activity.result = HttpUtils.httpPostForMap("http://api.movesite.example/activities/checkIsApplyAct.do", params);
			Message.obtain(activity.handler, 13, activity.result).sendToTarget();
		} catch (Exception e) {
			// Exceptions are only reported; because sending is the last step, a failure means no
			// code 13 message reaches the handler.
			ExceptionReporter.report(e);
		}
	}

	private final ActivityDetailActivity activity;
}
