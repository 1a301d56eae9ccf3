/*
 * Restores full window opacity when a popup on the team detail screen closes.
 */
package cn.melnotec.app.movegod.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class TeamDetailPopupDismissListener implements PopupWindow.OnDismissListener
  {
    final TeamDetailActivity activity;

    TeamDetailPopupDismissListener(TeamDetailActivity activity)
    {
      this.activity = activity;
    }

    public final void onDismiss()
    {
        WindowManager.LayoutParams params = this.activity.getWindow().getAttributes();
	    // Alpha 1.0 makes the activity window fully opaque again.
	    params.alpha = 1.0F;
	    this.activity.getWindow().setAttributes(params);
      
    }
  }
