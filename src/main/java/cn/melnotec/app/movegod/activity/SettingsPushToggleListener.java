/*
 * Chooses by pushSwitch's current state. When it is on, the click stops push through
 * JPushInterface; otherwise it resumes push. In both cases it then calls refreshPushSwitch.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.jpush.android.api.JPushInterface;

final class SettingsPushToggleListener implements View.OnClickListener {

	SettingsPushToggleListener(SettingsActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		if (activity.pushSwitch.isOn()) {
			// 停止推送
			JPushInterface.stopPush(activity.getApplicationContext());

			activity.refreshPushSwitch();
		} else {
			// 恢复推送
			JPushInterface.resumePush(activity.getApplicationContext());

			activity.refreshPushSwitch();
		}
	}

	final SettingsActivity activity;
}
