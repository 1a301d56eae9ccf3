/*
 * Negative-button handler for a dialog: it closes the dialog and clears the activity's submitting
 * flag so the submit button works again.
 */
package cn.melnotec.app.movegod.activity;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
	/**
	 * 外部类活动引用
	 */
	final MovementIssueActivity activity;

	CancelDialogListener(MovementIssueActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.submitting = false;
	}
}
