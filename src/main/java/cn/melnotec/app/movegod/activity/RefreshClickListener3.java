package cn.melnotec.app.movegod.activity;

import android.view.View;

final class RefreshClickListener3 implements View.OnClickListener {

	RefreshClickListener3(MovementDetailActivity movementdetailactivity) {
		super();
		this.activity = movementdetailactivity;
	}

	@Override
	public final void onClick(View v) {
		// Only passes reviewPopup to access$3700. No request is sent.
		MovementDetailActivity.access$3700(activity.reviewPopup);
	}

	private final MovementDetailActivity activity;
}
