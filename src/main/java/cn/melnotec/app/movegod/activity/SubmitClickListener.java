package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ToastUtils;

/**
 * 提交按钮事件
 * 
 */
final class SubmitClickListener implements View.OnClickListener {
	final MovegodDetailActivity activity;

	SubmitClickListener(MovegodDetailActivity movegodDetailActivity) {
		this.activity = movegodDetailActivity;
	}

	/**
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		if (!activity.loading) {
			activity.loading = true;
			// 未登录
			if (StringUtils.isEmpty(activity.currentUserId)) {
				MovegodDetailActivity.startLogin(activity);
				activity.loading = false;
			} else if (activity.teamMode == 1) {
				ToastUtils.show(activity.context,
						R.string.services_collaboration_no_join_team);
				activity.loading = false;
			} else if (activity.teamMode == 2 && activity.popupTeams != null) {
				MovegodDetailActivity.showPopupCentered(activity, activity.popupList);
			}
		}
	}
}
