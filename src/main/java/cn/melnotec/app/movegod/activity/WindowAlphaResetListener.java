/*
 * When GameCommentActivity's popup window is dismissed, sets the activity window's alpha back to
 * fully opaque.
 */
package cn.melnotec.app.movegod.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class WindowAlphaResetListener implements PopupWindow.OnDismissListener {

	@Override
	public final void onDismiss() {
		WindowManager.LayoutParams layoutparams = this.activity.getWindow().getAttributes();
		layoutparams.alpha = 1.0F;
		// The changed attributes take effect only once they are passed back through setAttributes.
		this.activity.getWindow().setAttributes(layoutparams);
	}

	final GameCommentActivity activity;

	WindowAlphaResetListener(GameCommentActivity gameCommentActivity) {
		super();
		this.activity = gameCommentActivity;
	}

}
