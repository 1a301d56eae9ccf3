/*
 * Receives the worker's messages on the handler's thread: what 1 carries the sign-up result and
 * what 2 the member-info result. Each map is stored on MovementSignActivity before the matching
 * static display method is called, and any exception is reported instead of propagating.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

final class SignResultHandler extends Handler {
	/**
	 * 外部类活动引用
	 */
	final MovementSignActivity activity;

	SignResultHandler(MovementSignActivity activity) {
		this.activity = activity;
	}

	/**
	 * 接收处理消息
	 */
	@SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(Message msg) {
		try {
			switch (msg.what) {
				case 1:
					activity.signResult = (Map<String, Object>) msg.obj;
					// Throws when obj is null, so showSignResult runs only for a non-null result;
					// the exception is reported.
					activity.signResult.toString();
					if (activity.signResult != null) {
						new StringBuilder("result:").append(activity.signResult.toString());
					}
					MovementSignActivity.showSignResult(activity);
					break;
				case 2:
					activity.userInfoResult = (Map<String, Object>) msg.obj;
					if (activity.userInfoResult != null) {
						new StringBuilder("infoResult").append(activity.userInfoResult.toString());
					}
					// Unlike case 1, a null member-info map still reaches showUserInfo.
					MovementSignActivity.showUserInfo(activity);
					break;
				default:
					break;
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
}
