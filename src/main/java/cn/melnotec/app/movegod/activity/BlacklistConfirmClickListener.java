/*
 * Handles the blacklist menu entry. It closes the menu popup and sends anonymous users to login.
 * Otherwise it shows a confirmation dialog whose positive button starts request 16 and whose
 * negative button just closes it.
 */
package cn.melnotec.app.movegod.activity;

import android.app.AlertDialog;
import android.view.View;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.StringUtils;

/** 加入黑名单 */
final class BlacklistConfirmClickListener implements View.OnClickListener {
	/** 宿主 Activity */
	final MovegodDetailActivity activity;

	BlacklistConfirmClickListener(MovegodDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// The menu is closed on both branches, so it never stays open behind the login screen or
		// the dialog.
		MovegodDetailActivity.dismissPopup(activity, activity.popupMenu);
		if (StringUtils.isEmpty(activity.currentUserId)) {
			MovegodDetailActivity.startLogin(activity);
		} else {
			// 显示对话框
			AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
			builder.setTitle(R.string.title_dialog_blacklist).setMessage(R.string.alert_dialog_blacklist)
					.setPositiveButton(R.string.text_button_submit, new BlacklistConfirmPositiveListener(this))
					.setNegativeButton(R.string.text_button_cancel, new BlacklistCancelListener(this)).create().show();
		}
	}
}
