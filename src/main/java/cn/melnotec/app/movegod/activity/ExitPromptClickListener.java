/*
 * Asks before leaving the issue screen: a click builds a prompt dialog whose OK button goes to
 * ExitConfirmClickListener, which finishes the activity, and whose Cancel goes to
 * ExitCancelClickListener, which stays. Both get this listener so they can reach its activity
 * field.
 */
package cn.melnotec.app.movegod.activity;

import android.app.AlertDialog;
import android.view.View;

import cn.melnotec.app.movegod.R;

final class ExitPromptClickListener implements View.OnClickListener {
	/**
	 * 外部类活动引用
	 */
	final MovementIssueActivity activity;

	ExitPromptClickListener(MovementIssueActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		final AlertDialog.Builder normalDia = new AlertDialog.Builder(activity.context);
		normalDia.setTitle(R.string.dialog_title_prompt);
		normalDia.setMessage(R.string.dialog_leave_without_saving);
		normalDia.setPositiveButton(R.string.dialog_ok, new ExitConfirmClickListener(this));
		normalDia.setNegativeButton(R.string.dialog_cancel, new ExitCancelClickListener(this));
		normalDia.create().show();
	}
}
