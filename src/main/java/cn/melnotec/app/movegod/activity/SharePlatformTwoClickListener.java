/*
 * Toggles the tencentWeibo binding shown by tencentSwitch. While the updating flag shared with the
 * other two platform listeners is set, clicks are dropped. When the switch is on, the account is
 * removed and the switches refresh; otherwise authorize runs with a callback on the activity's
 * handler.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.sharesdk.onekeyshare.OneKeyShareCallback;

/**
 * 第三方平台点击监听器
 * 
 * 
 */
final class SharePlatformTwoClickListener implements View.OnClickListener {

	SharePlatformTwoClickListener(SettingsShareActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		if (!activity.updating) {
			activity.updating = true;
			if (activity.tencentSwitch.isOn()) {
				activity.tencentWeibo.removeAccount();
				activity.refreshSwitches();
			} else {
				activity.tencentWeibo.setPlatformActionListener(new OneKeyShareCallback(activity.handler));
				activity.tencentWeibo.authorize();
			}
		}
	}

	final SettingsShareActivity activity;
}
