/*
 * Routes SelectSportActivity's messages: codes 1, 2 and 3 store the map from msg.obj in result,
 * mySportsResult or otherSportsResult and call the matching handle method, while 101 shows and 102
 * dismisses the progress dialog. The codes match the types SelectSportLoadThread runs with, and
 * the order of cases in the switch does not matter.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

final class SelectSportHandler extends Handler
{

	final SelectSportActivity activity;

	/**
	 * An exception thrown in any case is reported here rather than reaching the Looper.
	 */
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 1:// 加载运动
				// A null result still reaches handleSportsResult, as do cases 2 and 3 for their
				// callbacks.
				activity.result = (Map<String, Object>) msg.obj;
				if (activity.result != null) {
					StringBuilder sb = new StringBuilder("sportResult");
					sb.append(activity.result.toString());
				}
				activity.handleSportsResult();
				break;

			case 2:// 个人运动
				activity.mySportsResult = (Map<String, Object>) msg.obj;
				if (activity.mySportsResult != null) {
					StringBuilder sb = new StringBuilder("mySportResult");
					sb.append(activity.mySportsResult.toString());
				}
				activity.handleMySportsResult();
				break;

			case 101:// 显示进度条
				activity.progressDialog.show();
				break;

			case 102:// 隐藏进度条
				activity.progressDialog.dismiss();
				break;
			case 3://其他
				activity.otherSportsResult = (Map<String, Object>) msg.obj;
				if (activity.otherSportsResult != null) {
					StringBuilder sb = new StringBuilder("sportOtherResult");
					sb.append(activity.otherSportsResult.toString());
				}
				activity.handleOtherSportsResult();
				break;
			}

		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	SelectSportHandler(SelectSportActivity selectSportActivity) {
		super();
		activity = selectSportActivity;
	}

}
