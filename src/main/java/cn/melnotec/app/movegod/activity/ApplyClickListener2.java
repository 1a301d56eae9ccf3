package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.utils.StringUtils;

final class ApplyClickListener2 implements View.OnClickListener {

	ApplyClickListener2(MovementDetailActivity movementdetailactivity) {
		super();
		this.activity = movementdetailactivity;
	}

	@Override
	public final void onClick(View v) {
		// Without a login id the login step runs instead. Otherwise the shared review popup is
		// relabelled before it opens.
		if (StringUtils.isEmpty(activity.loginId)) {
			MovementDetailActivity.goToLogin(activity);
		} else {
			// string resources for the title, send button and input hint
			activity.reviewInputTitle
					.setText(2131100080);
			activity.reviewSubmitButton
					.setText(2131100076);
			activity.reportInput
					.setHint(2131100081);
			activity.showPopup(activity.disputeInputPopup);
		}
	}

	private final MovementDetailActivity activity;
}
