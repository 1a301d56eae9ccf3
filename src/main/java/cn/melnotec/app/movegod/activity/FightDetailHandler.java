package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

final class FightDetailHandler extends Handler {
	final FightDetailActivity activity;

	FightDetailHandler(FightDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Only code 1 is handled. It is the team check reply from FightDetailCheckTeamThread, and a
	 * null reply still reaches handleCheckTeamResult.
	 */
	public final void handleMessage(Message msg) {
		try {
			switch (msg.what) {
				case 1:
					activity.response = (Map<String, Object>) msg.obj;
					if (activity.response != null) {
						new StringBuilder("checkTeamResult").append(activity.response.toString());
					}
					activity.handleCheckTeamResult();
					break;
				default:
					return;
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
}
