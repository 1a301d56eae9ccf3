package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.melnotec.app.utils.StringUtils;

/**
 * 礼物点击处理
 * 
 */
final class GiftClickListener implements View.OnClickListener {
	final MovegodDetailActivity activity;

	GiftClickListener(MovegodDetailActivity movegodDetailActivity) {
		this.activity = movegodDetailActivity;
	}

	/**
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		// 判断用户是否登录
		if (StringUtils.isEmpty(activity.currentUserId)) {
			MovegodDetailActivity.startLogin(activity);
		} else {
			Intent intent = new Intent(activity.context, GiftActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("coachid", activity.memberId);
			intent.putExtra("initValues", bundle);
			activity.startActivityForResult(intent, 12);
		}
	}
}
