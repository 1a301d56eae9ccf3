/*
 * Opens actionPopup through the activity's showPopup; the league share listeners close this same
 * popup before sharing.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class ShowPanelClickListener implements View.OnClickListener {

	ShowPanelClickListener(MovementDetailActivity movementdetailactivity) {
		super();
		this.activity = movementdetailactivity;
	}

	@Override
	public final void onClick(View v) {
		activity.showPopup(activity.actionPopup);
	}

	private final MovementDetailActivity activity;
}
