/*
 * Asks for confirmation before leaving the publish screen with an OK and Cancel dialog.
 * ExitConfirmPositiveListener finishes the activity, and ExitConfirmNegativeListener only closes
 * the dialog. Both get this listener, reach the activity through its activity field, and clear
 * busy.
 */
package cn.melnotec.app.movegod.activity;

import android.app.AlertDialog;
import android.view.View;

import cn.melnotec.app.movegod.R;

final class PublishExitDialogClickListener implements View.OnClickListener {
    final PublishActivityActivity activity;
	
	PublishExitDialogClickListener(PublishActivityActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
	        builder.setTitle(R.string.dialog_title_prompt);
	        builder.setMessage(R.string.dialog_leave_without_saving);
	        builder.setPositiveButton(R.string.dialog_ok, new ExitConfirmPositiveListener(this));
	        builder.setNegativeButton(R.string.dialog_cancel, new ExitConfirmNegativeListener(this));
	        builder.create().show();
	}

}
