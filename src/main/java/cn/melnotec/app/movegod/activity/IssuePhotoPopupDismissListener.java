/*
 * Runs when the photo popup closes and sets the activity window's alpha back to 1, so the window
 * is fully opaque again whatever alpha it had while the popup was open.
 */
package cn.melnotec.app.movegod.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class IssuePhotoPopupDismissListener implements PopupWindow.OnDismissListener {
	/**
	 * 外部类活动引用
	 */
	final MovementIssueActivity activity;

	IssuePhotoPopupDismissListener(MovementIssueActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss() {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = 1f;
		activity.getWindow().setAttributes(lp);
	}

}
