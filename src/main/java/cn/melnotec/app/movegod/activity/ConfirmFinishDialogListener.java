/*
 * Dialog button handler that dismisses the dialog, finishes MovementIssueActivity and clears its
 * submitting flag, so a later submit click is not blocked.
 */
package cn.melnotec.app.movegod.activity;

import android.content.DialogInterface;

final class ConfirmFinishDialogListener implements DialogInterface.OnClickListener {
	/**
	 * 外部类活动引用
	 */
	final MovementIssueActivity activity;

	ConfirmFinishDialogListener(MovementIssueActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
		activity.submitting = false;
	}
}
