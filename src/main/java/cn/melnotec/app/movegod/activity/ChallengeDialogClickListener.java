/*
 * Button handler for a dialog in ArenaChallengerActivity. It dismisses the dialog first and then
 * calls loadData with the argument 3, whichever button was pressed.
 */
package cn.melnotec.app.movegod.activity;

import android.content.DialogInterface;

final class ChallengeDialogClickListener implements
		DialogInterface.OnClickListener {
	final ArenaChallengerActivity activity;

	ChallengeDialogClickListener(ArenaChallengerActivity paramArenaChallengerActivity) {
			activity = paramArenaChallengerActivity;
		}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
			paramDialogInterface.dismiss();
			activity.loadData(3);
		}
}
