/*
 * Dialog button handler that dismisses the dialog, finishes CreateTeamActivity and clears its
 * submitting flag.
 */
package cn.melnotec.app.movegod.activity;

import android.content.DialogInterface;

/**
 * 退出创建监听器
 */
final class CreateTeamExitListener implements DialogInterface.OnClickListener {

	final CreateTeamActivity activity;

	CreateTeamExitListener(CreateTeamActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
		activity.submitting = false;
	}
}
