/*
 * Builds and shows a two-button confirmation dialog on MovementDetailActivity.
 * DeleteConfirmYesListener starts request code 11, and DeleteConfirmNoListener only closes the
 * dialog; both reach the activity through this listener's activity field.
 */
package cn.melnotec.app.movegod.activity;

import android.app.AlertDialog;
import android.view.View;

import cn.melnotec.app.movegod.R;

final class DeleteConfirmClickListener implements View.OnClickListener {

	DeleteConfirmClickListener(MovementDetailActivity movementdetailactivity) {
		super();
		this.activity = movementdetailactivity;
	}

	@Override
	public final void onClick(View v) {
		// string resources: title, message, confirm and cancel labels
		AlertDialog.Builder b = new AlertDialog.Builder(activity.context);
		b.setTitle(R.string.dialog_title_prompt);
		b.setMessage(R.string.dialog_confirm_delete_game);
		b.setPositiveButton(R.string.dialog_ok, new DeleteConfirmYesListener(this));
		b.setNegativeButton(R.string.dialog_cancel, new DeleteConfirmNoListener(this));
		b.create().show();
	}

	/**
	 * Package-visible so that both dialog button listeners can reach the activity.
	 */
	final MovementDetailActivity activity;
}
