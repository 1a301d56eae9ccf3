/*
 * Restores the activity window to full opacity whenever the photo popup closes.
 */
package cn.melnotec.app.movegod.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class CreateTeamPopupDismissListener implements PopupWindow.OnDismissListener {
	final CreateTeamActivity activity;

	CreateTeamPopupDismissListener(CreateTeamActivity activity) {
		this.activity = activity;
	}

	public final void onDismiss() {
		WindowManager.LayoutParams params = activity.getWindow().getAttributes();
		// An alpha of 1.0f is fully opaque, which undoes any dimming set on the window.
		params.alpha = 1.0f;
		activity.getWindow().setAttributes(params);
	}
}
