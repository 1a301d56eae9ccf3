package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.view.View;

final class SystemNewsDetailActionListener implements View.OnClickListener {

	SystemNewsDetailActionListener(SystemNewsDetailActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		if (activity.newsType == 1) {
			Intent intent = new Intent(activity.context, GiftActivity.class);
			activity.startActivity(intent);
		} else {
			if (!activity.requesting) {
				activity.startRefreshTimeout();

				// 设置操作状态参数
				activity.newsState = "1";
				activity.startSendMessage();
			}
		}
	}

	final SystemNewsDetailActivity activity;
}
