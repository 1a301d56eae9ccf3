/*
 * Serves as the logout dialog's negative button and only dismisses the dialog. Stored user data,
 * the held click listener and the activity are left as they are.
 */
package cn.melnotec.app.movegod.activity;

import android.content.DialogInterface;

final class SettingsLogoutCancelListener implements DialogInterface.OnClickListener {

	SettingsLogoutCancelListener(SettingsLogoutClickListener l) {
		logoutClickListener = l;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	final SettingsLogoutClickListener logoutClickListener;
}
