/*
 * Switches the shared input popup into report mode. It closes the menu and sends anonymous users
 * to login. It then sets the title, button text and hint for reporting, and sets actionType 3,
 * which SendMessageClickListener maps to request 17.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.StringUtils;

/** 举报 */
final class ReplyModeClickListener implements View.OnClickListener {
    /** 宿主 Activity */
    final MovegodDetailActivity activity;

    ReplyModeClickListener(MovegodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
	public final void onClick(View view) {
		// 关闭弹出菜单
		MovegodDetailActivity.dismissPopup(activity, activity.popupMenu);
		if (StringUtils.isEmpty(activity.currentUserId)) {
			MovegodDetailActivity.startLogin(activity);
		} else {
			// 弹出输入框
			activity.inputTitle.setText(R.string.menu_title_report);
			activity.buttonSubmit.setText(R.string.text_button_report);
			activity.inputText.setHint(R.string.text_report_hint);
			// actionType is set before the popup shows, because submitting picks the request from
			// it.
			activity.actionType = 3;
			MovegodDetailActivity.showPopupCentered(activity, activity.popupInput);
		}
	}
}
