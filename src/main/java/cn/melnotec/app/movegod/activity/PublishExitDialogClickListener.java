package cn.melnotec.app.movegod.activity;

import android.app.AlertDialog;
import android.view.View;

final class PublishExitDialogClickListener implements View.OnClickListener {
    final PublishActivityActivity activity;
	
	PublishExitDialogClickListener(PublishActivityActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
			// Asks for confirmation before leaving. Both buttons clear busy, releasing the guard
			// set by PublishSubmitClickListener.
			AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
	        builder.setTitle(2131099778);
	        builder.setMessage(2131100032);
	        builder.setPositiveButton(2131099750, new ExitConfirmPositiveListener(this));
	        builder.setNegativeButton(2131099751, new ExitConfirmNegativeListener(this));
	        builder.create().show();
	}

}
