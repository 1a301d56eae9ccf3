/*
 * Handles the sign-up tap on the activity detail screen. The activity's loading flag guards it,
 * and only a logged-in user who did not create the activity and has not yet joined gets through to
 * joinActivity.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ToastUtils;

final class ActivityDetailSignUpClickListener implements View.OnClickListener {
	final ActivityDetailActivity activity;

	ActivityDetailSignUpClickListener(ActivityDetailActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		// loading doubles as a tap guard. Each rejecting branch below clears it, while the join
		// path leaves it set, so further taps are ignored.
		if (!activity.loading) {
			activity.loading = true;
			if (StringUtils.isEmpty(activity.userId)) {
				ActivityDetailActivity.goToLogin(activity);
				activity.loading = false;
				return;
			}
			if(activity.userId.equals(activity.activityInfo.getObjId())){//如果当前用户是创建活动的用户
				ToastUtils.show(this.activity.context, "自己不能报名自己的活动");
				activity.loading = false;
				return;
			}
			if(activity.joined){
				ToastUtils.show(this.activity.context, "您已经参加过了！！");
				activity.loading = false;
				return;
			}
			ActivityDetailActivity.joinActivity(activity);
		}
	}
}
