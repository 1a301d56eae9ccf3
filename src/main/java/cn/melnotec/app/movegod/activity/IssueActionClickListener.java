/*
 * Click handler that only asks MovementIssueActivity to show its photo popup; the other photo
 * listeners later dismiss it.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class IssueActionClickListener implements View.OnClickListener {
	/**
	 * 外部类活动引用
	 */
	final MovementIssueActivity activity;

	IssueActionClickListener(MovementIssueActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		MovementIssueActivity.showPhotoPopup(activity);
	}
}
