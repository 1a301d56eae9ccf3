/*
 * Dialog button handler that dismisses the dialog and opens PayActivity. Unlike the cancel
 * handlers, it leaves the arena screen's isBusy flag unchanged.
 */
package cn.melnotec.app.movegod.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class ArenaPayDialogListener implements DialogInterface.OnClickListener {
	final ArenaDetailActivity activity;

	ArenaPayDialogListener(ArenaDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent(activity.context, PayActivity.class); //跳转到其他动神币购买界面
		activity.startActivity(intent);
	}
}
