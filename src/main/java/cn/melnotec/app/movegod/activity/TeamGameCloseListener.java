/*
 * Calls finish on the TeamGameActivity when its view is tapped, closing that screen.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class TeamGameCloseListener implements View.OnClickListener
  {
	final TeamGameActivity activity;

	TeamGameCloseListener(TeamGameActivity activity)
    {
      this.activity = activity;
    }
    public final void onClick(View v)
    {
    	this.activity.finish();
    }
  }
