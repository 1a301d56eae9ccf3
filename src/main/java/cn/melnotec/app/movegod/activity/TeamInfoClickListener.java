/*
 * Closes TeamInfoActivity's editPopup through the static TeamInfoActivity.dismissPopup when
 * tapped; no request or navigation follows.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class TeamInfoClickListener implements View.OnClickListener
  {
	final TeamInfoActivity activity;

	TeamInfoClickListener(TeamInfoActivity activity)
    {
      this.activity = activity;
    }

    public final void onClick(View v)
    {
     
        TeamInfoActivity.dismissPopup(this.activity.editPopup);
     
    }
  }
