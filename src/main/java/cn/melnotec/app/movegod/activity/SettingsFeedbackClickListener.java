/*
 * On click, opens FeedbackActivity from SettingsActivity through an explicit intent with no
 * extras.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.view.View;

final class SettingsFeedbackClickListener implements View.OnClickListener {

	SettingsFeedbackClickListener(SettingsActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		Intent i = new Intent(activity, FeedbackActivity.class);
		activity.startActivity(i);
	}

	final SettingsActivity activity;
}
