/*
 * On click, opens SettingsShareActivity, where the platform listeners here bind or remove
 * third-party accounts.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.view.View;

/**
 * 第三方平台设置，分享按钮
 * 
 * 
 */
final class SettingsShareClickListener implements View.OnClickListener {

	SettingsShareClickListener(SettingsActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, SettingsShareActivity.class);
		activity.startActivity(intent);
	}

	final SettingsActivity activity;

}
