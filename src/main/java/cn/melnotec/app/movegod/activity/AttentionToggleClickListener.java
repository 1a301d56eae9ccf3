/*
 * Toggles whether the logged-in user follows the shown member. Anonymous users are sent to login,
 * and tapping your own profile shows a toast. Otherwise it asks the activity for request 9 when
 * isAttention is set (unfollow) or request 8 when it is not (follow).
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ToastUtils;

/** 关注状态切换 */
final class AttentionToggleClickListener implements View.OnClickListener {
    /** 宿主 Activity */
    final MovegodDetailActivity activity;

    AttentionToggleClickListener(MovegodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
	public final void onClick(View v) {
		// While loading is true, taps are dropped. The flag is released on the login and self
		// branches because no request starts there.
		if (!activity.loading) {
			activity.loading = true;
			if (StringUtils.isEmpty(activity.currentUserId)) {
				activity.loading = false;
				MovegodDetailActivity.startLogin(activity);
			} else if (activity.currentUserId.equals(activity.memberId)) {
				ToastUtils.show(activity.context, R.string.text_member_myself);
				activity.loading = false;
			} else {
				// 已关注则取消关注，否则添加关注
				if (activity.isAttention)
					activity.loadData(9);
				else
					activity.loadData(8);
			}
		}
	}
}
