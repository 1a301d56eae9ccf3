/*
 * Cancel button of the movement detail report popup. It keeps the detail activity and passes its
 * reportPopup to the static dismissPopup helper.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class MovementReportCancelClickListener implements View.OnClickListener {

	MovementReportCancelClickListener(MovementDetailActivity movementdetailactivity) {
		super();
		this.activity = movementdetailactivity;
	}

	@Override
	public final void onClick(View v) {
		// Only closes reportPopup. No request is sent.
		MovementDetailActivity.dismissPopup(activity.reportPopup);
	}

	private final MovementDetailActivity activity;
}
