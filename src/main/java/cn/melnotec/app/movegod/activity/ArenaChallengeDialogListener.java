/*
 * Dialog confirm handler that dismisses the dialog and starts request 10, whose reply
 * ArenaDetailHandler passes to showJoinResult.
 */
package cn.melnotec.app.movegod.activity;

import android.content.DialogInterface;

final class ArenaChallengeDialogListener implements DialogInterface.OnClickListener {
	final ArenaDetailActivity activity;

	ArenaChallengeDialogListener(ArenaDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.loadData(10);
	}
}
