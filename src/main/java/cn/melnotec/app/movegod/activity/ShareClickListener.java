/*
 * Share action of joinPopup. It passes activityName, popupMessage's text, iconUrl and a fixed
 * share page to ShareHelper. Unlike the reward request listener, it starts no server request.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.utils.ShareHelper;

final class ShareClickListener implements View.OnClickListener {

	ShareClickListener(MovementDetailActivity movementdetailactivity) {
		super();
		this.activity = movementdetailactivity;
	}

	@Override
	public final void onClick(View v) {
		// Closes joinPopup first. Sharing then runs only if the share box is
		// checked.
		MovementDetailActivity.dismissPopup(activity.joinPopup);
		if (activity.shareCheck.isChecked()) {
			// These ShareHelper arguments match those used by MovementRewardRequestClickListener.
			ShareHelper.showShare(true, "ssd", activity.getApplicationContext(), activity.activityName, activity.popupMessage.getText().toString(), activity.iconUrl, "http://www.movesite.example/index.php?c=mobile_share&m=god_move");
		}
	}

	private final MovementDetailActivity activity;
}
