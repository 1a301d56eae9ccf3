/*
 * Handles taps on MovementDetailActivity's attention control by choosing a loadData request code
 * from the activity's login id, owner flag and isAttention flag. The activity's requestPending
 * flag is a guard shared with other listeners: it is set before branching and cleared here only on
 * the login and owner paths, where no request starts.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.AnimationHelper;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ToastUtils;

final class AttentionClickListener implements View.OnClickListener {

	AttentionClickListener(MovementDetailActivity movementdetailactivity) {
		super();
		this.activity = movementdetailactivity;
	}

	@Override
	public final void onClick(View v) {
		// Taps that arrive while a request is pending are ignored.
		if (!activity.requestPending) {
			activity.requestPending = true;
			if (StringUtils.isEmpty(activity.loginId)) {
				activity.requestPending = false;
				MovementDetailActivity.goToLogin(activity);
			} else if (activity.isOwner) {
				ToastUtils.show(activity.context, R.string.toast_cannot_follow_own_game);
				activity.requestPending = false;
			} else {
				// Already attending starts code 6 and not attending starts code 5;
				// MovementResultHandler routes both replies to the same toggle step.
				if (activity.isAttention) {
					activity.loadData(6);
				} else {
					// Only the path taken when not yet attending shows attentionAnimImage and animates it
					// over 800 ms.
					activity.attentionAnimImage.setVisibility(View.VISIBLE);
					activity.attentionAnimImage.startAnimation(AnimationHelper.scaleAndFadeAnimation(800));
					activity.loadData(5);
				}
			}
		}
	}

	private final MovementDetailActivity activity;
}
