package cn.melnotec.app.movegod.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * Asks for confirmation before leaving. One button finishes the activity and the other only
 * dismisses; both clear submitting.
 */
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
		normalDia.setTitle(2131099778);
		normalDia.setMessage(2131100032);
		normalDia.setPositiveButton(2131099750, new ExitConfirmClickListener(this));
		normalDia.setNegativeButton(2131099751, new ExitCancelClickListener(this));
		normalDia.create().show();
	}
}
