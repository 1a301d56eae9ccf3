/*
 * Closes MovementDetailActivity when the attached view is tapped; it sets no result and does no
 * other cleanup.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class MovementDetailFinishClickListener implements View.OnClickListener {

	MovementDetailFinishClickListener(MovementDetailActivity movementdetailactivity) {
		super();
		this.activity = movementdetailactivity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

	private final MovementDetailActivity activity;
}
