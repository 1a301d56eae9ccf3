package cn.melnotec.app.movegod.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * Asks for confirmation before request 11 is sent. Both dialog buttons close the dialog and clear
 * requestPending.
 */
final class DeleteConfirmClickListener implements View.OnClickListener {

	DeleteConfirmClickListener(MovementDetailActivity movementdetailactivity) {
		super();
		this.activity = movementdetailactivity;
	}

	@Override
	public final void onClick(View v) {
		// string resources: title, message, confirm and cancel labels
		AlertDialog.Builder b = new AlertDialog.Builder(activity.context);
		b.setTitle(2131099778);
		b.setMessage(2131100031);
		b.setPositiveButton(2131099750, new DeleteConfirmYesListener(this));
		b.setNegativeButton(2131099751, new DeleteConfirmNoListener(this));
		b.create().show();
	}

	final MovementDetailActivity activity;
}
