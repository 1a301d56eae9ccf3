/*
 * Negative button of the leave-without-saving dialog built by ExitPromptClickListener: it reaches
 * the issue activity through that owner, dismisses the dialog and clears submitting.
 */
package cn.melnotec.app.movegod.activity;

import android.content.DialogInterface;

final class ExitCancelClickListener implements DialogInterface.OnClickListener {
	/**
	 * 退出提示监听器引用
	 */
	final ExitPromptClickListener dialogOwner;

	ExitCancelClickListener(ExitPromptClickListener dialogOwner) {
		this.dialogOwner = dialogOwner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		dialogOwner.activity.submitting = false;
	}
}
