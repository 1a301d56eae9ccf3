package cn.melnotec.app.movegod.activity;

import android.content.DialogInterface;

/**
 * Dialog button handler that dismisses the dialog and clears the arena screen's isBusy flag,
 * re-enabling its busy-guarded actions.
 */
final class ArenaDismissListener implements DialogInterface.OnClickListener {
	final ArenaDetailActivity activity;

	ArenaDismissListener(ArenaDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.isBusy = false;
	}
}
