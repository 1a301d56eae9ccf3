/*
 * On click, clears the object returned by DataManager's getManager for this activity, then shows
 * the settings_profile_already_cleaned toast. The clear runs synchronously on the click thread,
 * before the toast.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.movegod.data.DataManager;
import cn.melnotec.app.utils.ToastUtils;

final class SettingsClearCacheClickListener implements View.OnClickListener {

	SettingsClearCacheClickListener(SettingsActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		DataManager manager = new DataManager(activity);
		manager.getManager().clear();
		new DataManager(activity).getManager();
		ToastUtils.show(activity, R.string.settings_profile_already_cleaned);
	}

	final SettingsActivity activity;
}
