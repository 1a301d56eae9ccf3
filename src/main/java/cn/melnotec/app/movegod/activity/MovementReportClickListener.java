/*
 * Sends users without a login id to the login screen. For a logged-in user it fills the report
 * popup's title, submit button and input hint from string resources, then shows reportPopup.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.StringUtils;

final class MovementReportClickListener implements View.OnClickListener {

	MovementReportClickListener(MovementDetailActivity movementdetailactivity) {
		super();
		this.activity = movementdetailactivity;
	}

	@Override
	public final void onClick(View v) {
		if (StringUtils.isEmpty(activity.loginId)) {
			MovementDetailActivity.goToLogin(activity);
		} else {
			// string resources for the title, send button and input hint
			activity.reportTitle
					.setText(R.string.report_popup_title);
			activity.reportSubmitButton
					.setText(R.string.report_popup_send);
			activity.reportInput
					.setHint(R.string.report_popup_hint);
			// The labels are reset on every tap before the popup is shown.
			activity.showPopup(activity.reportPopup);
		}
	}

	private final MovementDetailActivity activity;
}
