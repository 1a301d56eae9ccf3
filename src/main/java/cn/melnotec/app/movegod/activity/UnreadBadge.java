/*
 * Unread-message badge for the main screen. Each call to refresh reads the count from the
 * application object, shows it as text when positive and hides the view otherwise.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;
import android.widget.TextView;

import cn.melnotec.app.movegod.MyApplication;
import cn.melnotec.app.utils.ExceptionReporter;

/**
 * “我的”选项卡上的未读消息角标，显示 MyApplication 中的未读消息数
 */
public final class UnreadBadge {
	final MainActivity activity;
	private final TextView badgeText;

	UnreadBadge(MainActivity mainActivity, TextView textView) {
		this.activity = mainActivity;
		this.badgeText = textView;
	}

	// 按当前未读数显示或隐藏角标
	public final void refresh() {
		try {
			int count = ((MyApplication) activity.getApplication()).getUnreadCount();
			// Zero or a negative count both hide the badge with GONE, which also frees its layout
			// space.
			if (count > 0) {
				badgeText.setText(String.valueOf(count));
				badgeText.setVisibility(View.VISIBLE);
			} else {
				badgeText.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
}
