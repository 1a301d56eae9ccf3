/*
 * Submit action for the reward request in joinPopup. It reads popupInput into inputCode and stops
 * with a toast if it is empty. Otherwise it opens the share sheet when shareCheck is ticked, shows
 * a sent toast, starts request code 7 and closes joinPopup.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ShareHelper;
import cn.melnotec.app.utils.ToastUtils;

final class MovementRewardRequestClickListener implements View.OnClickListener {

	MovementRewardRequestClickListener(MovementDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.inputCode = activity.popupInput.getText().toString();
		if (StringUtils.isEmpty(activity.inputCode)) {
			ToastUtils.show(activity.context, R.string.toast_reward_request_empty);
		} else {
			if (activity.shareCheck.isChecked()) 
				ShareHelper.showShare(true, "ssd", activity.getApplicationContext(), activity.activityName, activity.popupMessage.getText().toString(), activity.iconUrl, "http://www.movesite.example/index.php?c=mobile_share&m=god_move");
			new StringBuilder("content \u7684\u503c\uff1a").append(activity.inputCode);
			ToastUtils.show(activity.context, R.string.toast_reward_request_sent);
			// MovementResultHandler checks code 7's reply and shows a failure toast when the code
			// is not "1"; the sent toast above appears before that reply arrives.
			activity.loadData(7);
			MovementDetailActivity.dismissPopup(activity.joinPopup);
		}
	}

	private final MovementDetailActivity activity;
}
