/*
 * Positive button of the leave-without-saving dialog built by ExitPromptClickListener: it
 * dismisses the dialog, finishes the issue activity reached through that owner, and clears
 * submitting.
 */
package cn.melnotec.app.movegod.activity;

import android.content.DialogInterface;

final class ExitConfirmClickListener implements DialogInterface.OnClickListener {
	/**
	 * 退出提示监听器引用
	 */
	final ExitPromptClickListener dialogOwner;

	ExitConfirmClickListener(ExitPromptClickListener dialogOwner) {
		this.dialogOwner = dialogOwner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		dialogOwner.activity.finish();
		dialogOwner.activity.submitting = false;
	}
}
