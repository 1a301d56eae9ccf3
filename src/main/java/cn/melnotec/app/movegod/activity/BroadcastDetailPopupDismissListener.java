/*
 * When the popup closes, sets the activity window's alpha back to 1.0 (fully opaque) by reading
 * the layout params, changing alpha and writing them back.
 */
package cn.melnotec.app.movegod.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class BroadcastDetailPopupDismissListener
		implements PopupWindow.OnDismissListener {
  BroadcastDetailPopupDismissListener(BroadcastDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDismiss() {
    WindowManager.LayoutParams xlp = this.activity.getWindow()
        .getAttributes();
    xlp.alpha = 1.0F;
    // Changing the params object alone does nothing until it is passed back to the window with
    // setAttributes.
    this.activity.getWindow().setAttributes(xlp);
  }
  final BroadcastDetailActivity activity;
}
