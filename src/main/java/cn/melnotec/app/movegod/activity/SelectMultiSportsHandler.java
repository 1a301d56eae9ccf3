/*
 * Handles SelectMultiSportsActivity's messages on the Looper of the thread that built it, since
 * the no-argument Handler constructor binds to that thread: 100 stores the sports map and calls
 * handleSportsResult, 101 shows and 102 dismisses the progress dialog. Any exception in these
 * steps is reported instead of propagating.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import cn.melnotec.app.utils.ExceptionReporter;

final class SelectMultiSportsHandler extends Handler
{

	final SelectMultiSportsActivity activity;

	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {

			case 100:// 处理加载数据
				// obj may be null; handleSportsResult runs either way.
				activity.result = (Map<String, Object>) msg.obj;
				if (activity.result != null) {
					activity.result.toString();
				}
				activity.handleSportsResult();
				break;
			case 101:// 显示进度条
				activity.progressDialog.show();
				break;
			case 102:// 隐藏进度条
				activity.progressDialog.dismiss();
				break;
			}

		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	SelectMultiSportsHandler(SelectMultiSportsActivity selectMultiSportsActivity) {
		super();
		activity = selectMultiSportsActivity;
	}

}
