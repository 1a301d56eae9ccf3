/*
 * Carries out logout once confirmed: it queues SettingsLogoutThread on the shared pool, dismisses
 * the dialog, blanks the stored user id, sets the application's location mode to 0 and finishes
 * SettingsActivity.
 */
package cn.melnotec.app.movegod.activity;

import android.content.DialogInterface;

import cn.melnotec.app.movegod.MyApplication;
import cn.melnotec.app.utils.ThreadPool;

final class SettingsLogoutConfirmListener implements DialogInterface.OnClickListener {

	SettingsLogoutConfirmListener(SettingsLogoutClickListener l) {
		logoutClickListener = l;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 退出
		SettingsLogoutThread thread = new SettingsLogoutThread(SettingsLogoutConfirmListener.this);
		// The pool runs the thread later, so this method goes on to finish the activity without
		// waiting for the server call.
		ThreadPool.getThreadPool().execute(thread);
		dialog.dismiss();
		// 清空本地存储
		logoutClickListener.activity.userHelper.setUserId("");

		((MyApplication) logoutClickListener.activity.getApplication()).setLocationMode(0);
		logoutClickListener.activity.finish();

	}

	final SettingsLogoutClickListener logoutClickListener;
}
