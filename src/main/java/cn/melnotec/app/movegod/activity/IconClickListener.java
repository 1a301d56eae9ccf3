/*
 * Shows the detail activity's shared popupWindow through showPopup when tapped. The camera,
 * gallery and PrepareImageClickListener handlers dismiss this same popup.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class IconClickListener implements View.OnClickListener
  {
    final TeamDetailActivity activity;

    IconClickListener(TeamDetailActivity activity)
    {
      this.activity = activity;
    }

    public final void onClick(View v)
    {
    	this.activity.showPopup(this.activity.popupWindow);
    	
    }
  }
