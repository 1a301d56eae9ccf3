/*
 * Routes a click on the challenge button. With no stored user id it asks for login. When the label
 * equals the challenge text, owners get a blocking toast and other users start a challenge; any
 * other label uploads a result instead.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ToastUtils;

final class ArenaChallengeButtonListener implements View.OnClickListener {
	final ArenaDetailActivity activity;

	ArenaChallengeButtonListener(ArenaDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (StringUtils.isEmpty(activity.myId)) {
			ArenaDetailActivity.showLoginRequired(activity);
		} else {
			// The branch follows the button's visible text, so code that changes this label also
			// changes what the click does.
			if ("攻擂".equals(activity.challengeText.getText().toString())) {
				if (activity.isOwner) {
					ToastUtils.show(activity.context, R.string.mtip_arena_detail_attack_blocked);
				} else {
					ArenaDetailActivity.startChallenge(activity);
				}
			} else {
				ArenaDetailActivity.uploadResult(activity);
			}
		}
	}
}
