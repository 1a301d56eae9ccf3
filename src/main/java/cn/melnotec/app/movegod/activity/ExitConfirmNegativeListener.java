/*
 * Cancel button of the leave-without-saving dialog: it dismisses the dialog and clears busy, so
 * PublishSubmitClickListener no longer returns early.
 */
package cn.melnotec.app.movegod.activity;

import android.content.DialogInterface;

final class ExitConfirmNegativeListener implements android.content.DialogInterface.OnClickListener {
    final PublishExitDialogClickListener parent;
	
	ExitConfirmNegativeListener(PublishExitDialogClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		parent.activity.busy = false;
	}

}
