/*
 * Dismiss callback that sets the activity window's alpha back to 1.0, undoing any dimming applied
 * while a popup was shown.
 */
package cn.melnotec.app.movegod.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class UploadHistoryPopupDismissListener
  implements PopupWindow.OnDismissListener
{
  final UploadHistoryGameActivity activity;

  UploadHistoryPopupDismissListener(UploadHistoryGameActivity paramUploadHistoryGameActivity)
  {
    this.activity = paramUploadHistoryGameActivity;
  }

  // Restore full window opacity once the popup closes
  @Override
  public final void onDismiss()
  {
    WindowManager.LayoutParams localLayoutParams = this.activity.getWindow().getAttributes();
    localLayoutParams.alpha = 1.0F;
    // setAttributes has to be called again because editing the LayoutParams object alone does not
    // update the window.
    this.activity.getWindow().setAttributes(localLayoutParams);
  }
}
