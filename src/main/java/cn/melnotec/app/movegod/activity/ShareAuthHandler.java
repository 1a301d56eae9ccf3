/*
 * Handles only message 103 for SettingsShareActivity. It clears updating so the platform click
 * listeners accept clicks again, then shows a toast for arg1 1, 2 or 3; only 1 calls
 * refreshSwitches.
 */
package cn.melnotec.app.movegod.activity;

import android.os.Handler;
import android.os.Message;

import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.ToastUtils;

/**
 * 分享，授权Handler
 * 
 * 
 */
final class ShareAuthHandler extends Handler {

	ShareAuthHandler(SettingsShareActivity a) {
		activity = a;
	}

	@Override
	public final void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 103: {
				activity.updating = false;
				switch (msg.arg1) {
				case 1: // 成功
					ToastUtils.show(activity, "授权成功");
					activity.refreshSwitches();
					break;
				case 2: // 失败
					ToastUtils.show(activity, "授权出错");
					break;
				case 3: // 取消
					ToastUtils.show(activity, "授权取消");
					break;
				default:
					break;
				}
			}
				// This break ends case 103; the inner switch has its own breaks.
				break;
			default:
				break;
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	final SettingsShareActivity activity;
}
