/*
 * Calls finish on SettingsShareActivity when the view it is set on is clicked.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

/**
 * 第三方设置，关闭按钮
 * 
 * 
 */
final class ShareCloseListener implements View.OnClickListener {

	ShareCloseListener(SettingsShareActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

	final SettingsShareActivity activity;
}
