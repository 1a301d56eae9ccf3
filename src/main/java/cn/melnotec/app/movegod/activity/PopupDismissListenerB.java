/*
 * Has the same logic as PopupDismissListenerA: on dismissal it reads the window's layout
 * attributes, sets alpha to 1.0 and writes them back through setAttributes.
 */
package cn.melnotec.app.movegod.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class PopupDismissListenerB implements PopupWindow.OnDismissListener {

	PopupDismissListenerB(MovementDetailActivity movementdetailactivity) {
		super();
		this.activity = movementdetailactivity;
	}

	@Override
	public final void onDismiss() {
		android.view.WindowManager.LayoutParams ll = activity.getWindow()
				.getAttributes();
		ll.alpha = 1.0F;
		activity.getWindow().setAttributes(ll);
	}

	private final MovementDetailActivity activity;
}
