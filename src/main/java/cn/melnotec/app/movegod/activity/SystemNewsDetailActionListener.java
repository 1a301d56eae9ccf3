/*
 * On click with newsType 1, opens GiftActivity with the news sender id as "coachid" inside an
 * "initValues" bundle. For any other type it runs startRequesting, sets newsState to "1" and calls
 * sendActionRequest, unless requesting is already set.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class SystemNewsDetailActionListener implements View.OnClickListener {

	SystemNewsDetailActionListener(SystemNewsDetailActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		if (activity.newsType == 1) {
			Intent intent = new Intent(activity.context, GiftActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("coachid", activity.news.getSendId());
			intent.putExtra("initValues", bundle);
			activity.startActivity(intent);
		} else {
			if (!activity.requesting) {
				SystemNewsDetailActivity.startRequesting(activity);

				// 设置操作状态参数
				activity.newsState = "1";
				SystemNewsDetailActivity.sendActionRequest(activity);
			}
		}
	}

	final SystemNewsDetailActivity activity;
}
