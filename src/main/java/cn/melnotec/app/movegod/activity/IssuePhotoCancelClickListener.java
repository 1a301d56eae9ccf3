/*
 * Cancel action of the photo popup: it only dismisses the popup, and any exception from that call
 * goes to ExceptionReporter instead of escaping the click handler.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.utils.ExceptionReporter;

final class IssuePhotoCancelClickListener implements View.OnClickListener {
	/**
	 * 外部类活动引用
	 */
	final MovementIssueActivity activity;

	IssuePhotoCancelClickListener(MovementIssueActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		try {
			MovementIssueActivity.dismissPhotoPopup(activity);
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
}
