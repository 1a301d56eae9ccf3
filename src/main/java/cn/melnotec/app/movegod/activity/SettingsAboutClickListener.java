/*
 * On click, opens AboutActivity from SettingsActivity through an explicit intent with no extras.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.view.View;

final class SettingsAboutClickListener implements View.OnClickListener {

	SettingsAboutClickListener(SettingsActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		Intent i = new Intent(activity, AboutActivity.class);
		activity.startActivity(i);
	}

	final SettingsActivity activity;
}
