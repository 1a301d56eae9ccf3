/*
 * Calls finish on SettingsActivity when the view it is set on is clicked; nothing is saved first.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

/**
 * 系统，关闭按钮点击监听
 * 
 * 
 */
final class SettingsCloseListener implements View.OnClickListener {

	SettingsCloseListener(SettingsActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

	final SettingsActivity activity;
}
