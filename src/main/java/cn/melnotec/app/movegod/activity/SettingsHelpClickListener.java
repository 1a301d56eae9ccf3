/*
 * On click, opens HelpMessageActivity from SettingsActivity through an explicit intent with no
 * extras.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.view.View;

final class SettingsHelpClickListener implements View.OnClickListener {

	SettingsHelpClickListener(SettingsActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, HelpMessageActivity.class);
		activity.startActivity(intent);
	}

	final SettingsActivity activity;
}
