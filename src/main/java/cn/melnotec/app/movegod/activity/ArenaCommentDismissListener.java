/*
 * Restores the comment activity's window to full opacity (alpha 1.0) when the popup it listens to
 * is dismissed; the window attributes are read, changed and set back so the change takes effect.
 */
package cn.melnotec.app.movegod.activity;

import android.view.WindowManager;

final class ArenaCommentDismissListener implements android.widget.PopupWindow.OnDismissListener {

	/**
	 * 评论框
	 */
	final ArenaCommentActivity activity;

	ArenaCommentDismissListener(ArenaCommentActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onDismiss() {
		WindowManager.LayoutParams lp1 = activity.getWindow().getAttributes();
		lp1.alpha = 1.0f;
		activity.getWindow().setAttributes(lp1);
	}	
}
