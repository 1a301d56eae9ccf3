/*
 * Cancel button of the confirmation dialog: it closes the dialog and clears the activity's
 * requestPending flag, so later taps are accepted again.
 */
package cn.melnotec.app.movegod.activity;

import android.content.DialogInterface;

final class DeleteConfirmNoListener implements
		android.content.DialogInterface.OnClickListener {

	DeleteConfirmNoListener(DeleteConfirmClickListener deleteconfirmclicklistener) {
		super();
		parent = deleteconfirmclicklistener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		parent.activity.requestPending = false;
	}

	private final DeleteConfirmClickListener parent;
}
