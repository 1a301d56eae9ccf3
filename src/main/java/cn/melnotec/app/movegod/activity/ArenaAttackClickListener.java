/*
 * Handles a click on the arena follow button, guarded by the activity's isBusy flag so repeated
 * taps are ignored while it is set. With no stored user id it asks for login, and an arena owner
 * gets a toast. Otherwise it starts request 6 when isAttention is set and request 5 when it is
 * not.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ToastUtils;

final class ArenaAttackClickListener implements View.OnClickListener {
	final ArenaDetailActivity activity;

	ArenaAttackClickListener(ArenaDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (!activity.isBusy) {
			activity.isBusy = true;
			if (StringUtils.isEmpty(activity.myId)) {
				// Clear the flag on each path that starts no request, so later clicks are not
				// ignored.
				activity.isBusy = false;
				ArenaDetailActivity.showLoginRequired(activity);
			} else {
				if (activity.isOwner) {
					ToastUtils.show(activity.context, R.string.toast_owner_cannot_attack);
					activity.isBusy = false;
				} else if (activity.isAttention) {
					activity.loadData(6);
				} else {
					activity.loadData(5);
				}
			}
		}
	}
}
