/*
 * Takes request results on the handler's thread. what 100 stores the message object as the
 * fragment's result map and calls ActivityFragment.showResult. what 104 ends the list's
 * pull-to-refresh animation. Any exception is reported instead of being thrown.
 */
package cn.melnotec.app.movegod.fragment;

import android.os.Handler;
import android.os.Message;

import cn.melnotec.app.utils.ExceptionReporter;

import java.util.Map;

/**
 * 处理请求结果
 * 
 */
final class ActivityFragmentHandler extends Handler {

	final ActivityFragment fragment;

	ActivityFragmentHandler(ActivityFragment baseFragment) {
		fragment = baseFragment;
	}

	public final void handleMessage(Message message) {
		try {
			switch (message.what) {
			case 100:
				fragment.result = (Map) message.obj;
				if (fragment.result != null) {
					fragment.result.toString();
				}
				ActivityFragment.showResult(fragment);
				break;
			case 104:
				fragment.refreshListView.onRefreshComplete();
				break;
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

}
