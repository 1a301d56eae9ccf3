/*
 * Positive button of the login prompt dialog. It dismisses the dialog first, then opens
 * LoginActivity using the main screen's context.
 */
package cn.melnotec.app.movegod.activity;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 提示登录对话框的确定按钮：前往登录页面
 */
final class MainLoginListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	MainLoginListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.startActivity(new Intent(activity.context, LoginActivity.class));
	}
}
