/*
 * Asks for confirmation before logout. A click shows an alert dialog whose confirm button runs
 * SettingsLogoutConfirmListener and whose cancel button runs SettingsLogoutCancelListener. Both
 * are given this listener, and through its activity field they reach SettingsActivity.
 */
package cn.melnotec.app.movegod.activity;

import android.app.AlertDialog;
import android.view.View;

import cn.melnotec.app.movegod.R;

final class SettingsLogoutClickListener implements View.OnClickListener {

	SettingsLogoutClickListener(SettingsActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.common_tips_title);
		builder.setMessage(R.string.settings_profile_logout_message);
		builder.setPositiveButton(R.string.common_button_confirm,
				new SettingsLogoutConfirmListener(SettingsLogoutClickListener.this));
		builder.setNegativeButton(R.string.common_button_cancel,
				new SettingsLogoutCancelListener(SettingsLogoutClickListener.this));
		builder.create().show();
	}

	final SettingsActivity activity;
}
