/*
 * OK button of the leave-without-saving dialog: it dismisses the dialog, finishes the publish
 * screen, and clears busy after finish() is requested.
 */
package cn.melnotec.app.movegod.activity;

import android.content.DialogInterface;

final class ExitConfirmPositiveListener implements android.content.DialogInterface.OnClickListener {
    final PublishExitDialogClickListener parent;
	
	ExitConfirmPositiveListener(PublishExitDialogClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		parent.activity.finish();
		parent.activity.busy = false;
	}

}
