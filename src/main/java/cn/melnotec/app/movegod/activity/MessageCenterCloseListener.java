package cn.melnotec.app.movegod.activity;

import android.view.View;

/**
 * 关闭
 * 
 */
final class MessageCenterCloseListener implements View.OnClickListener {
	final MessageCenterActivity activity;

	MessageCenterCloseListener(MessageCenterActivity messageCenterActivity) {
		this.activity = messageCenterActivity;
	}

	/**
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		activity.finish();// 结束Activity
	}
}
