/*
 * Applies team-creation messages to CreateTeamActivity on the handler's looper. Codes 101 and 102
 * show and hide progressDialog. Code 100 stores the reply map in response and calls the static
 * handleSubmitResult with the activity, even when the reply is null. Exceptions, including a
 * failed cast, go to ExceptionReporter.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

final class CreateTeamHandler extends Handler {

	final CreateTeamActivity activity;

	CreateTeamHandler(CreateTeamActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 100: // 创建球队返回结果
				activity.response = (Map<String, Object>) msg.obj;
				if (activity.response != null) {
					new StringBuilder("createTeamResult").append(activity.response.toString());
				}

				CreateTeamActivity.handleSubmitResult(activity);
				break;
			case 101:
				activity.progressDialog.show();
				break;
			case 102:
				activity.progressDialog.dismiss();
				break;
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
}
