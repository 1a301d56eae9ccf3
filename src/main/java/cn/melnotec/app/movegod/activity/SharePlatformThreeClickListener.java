/*
 * Toggles the qzone binding shown by qzoneSwitch. While activity.updating is set, clicks are
 * dropped. When the switch is on, the account is removed and the switches refresh at once.
 * Otherwise authorize runs with a OneKeyShareCallback built on the activity's handler.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.sharesdk.onekeyshare.OneKeyShareCallback;

/**
 * 第三方平台点击监听器
 * 
 * 
 */
final class SharePlatformThreeClickListener implements View.OnClickListener {

	SharePlatformThreeClickListener(SettingsShareActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		if (!activity.updating) {
			activity.updating = true;
			if (activity.qzoneSwitch.isOn()) {
				activity.qzone.removeAccount();
				activity.refreshSwitches();
			} else {
				activity.qzone.setPlatformActionListener(new OneKeyShareCallback(activity.handler));
				activity.qzone.authorize();
			}
		}
	}

	final SettingsShareActivity activity;
}
