/*
 * Calls finish on SessionActivity when the view it is set on is clicked.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

/**
 * 对话关闭按钮点击监听器
 * 
 * 
 */
final class SessionCloseListener implements View.OnClickListener {

	SessionCloseListener(SessionActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

	final SessionActivity activity;
}
