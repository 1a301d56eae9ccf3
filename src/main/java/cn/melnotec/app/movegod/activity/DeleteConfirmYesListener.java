/*
 * Confirm button of the dialog: it starts request code 11 on the activity, closes the dialog and
 * then clears requestPending at once, without waiting for the reply.
 */
package cn.melnotec.app.movegod.activity;

import android.content.DialogInterface;

final class DeleteConfirmYesListener implements
		android.content.DialogInterface.OnClickListener {
	DeleteConfirmYesListener(DeleteConfirmClickListener deleteconfirmclicklistener) {
		super();
		parent = deleteconfirmclicklistener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		parent.activity.loadData(11);
		dialog.dismiss();
		parent.activity.requestPending = false;
	}

	private final DeleteConfirmClickListener parent;
}
