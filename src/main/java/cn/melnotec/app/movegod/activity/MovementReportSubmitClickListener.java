/*
 * Submits the report popup. Guarded by requestPending, it copies reportInput's text into
 * reportContent, starts request code 15 and closes reportPopup.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class MovementReportSubmitClickListener implements View.OnClickListener {

	MovementReportSubmitClickListener(MovementDetailActivity movementdetailactivity) {
		super();
		this.activity = movementdetailactivity;
	}

	@Override
	public final void onClick(View v) {
		if (!activity.requestPending) {
			activity.requestPending = true;
			activity.reportContent = activity.reportInput.getText().toString();
			activity.loadData(15);
			MovementDetailActivity.dismissPopup(activity.reportPopup);
		}
	}

	private final MovementDetailActivity activity;
}
