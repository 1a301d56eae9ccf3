/*
 * Follows the same request path as the action listener, but with newsState "0". It is skipped
 * while requesting is set; otherwise it runs startRequesting and then sendActionRequest.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class SystemNewsDetailMarkListener implements View.OnClickListener {

	SystemNewsDetailMarkListener(SystemNewsDetailActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		if (!activity.requesting) {
			SystemNewsDetailActivity.startRequesting(activity);

			// 设置操作状态参数
			activity.newsState = "0";
			SystemNewsDetailActivity.sendActionRequest(activity);
		}
	}

	final SystemNewsDetailActivity activity;
}
