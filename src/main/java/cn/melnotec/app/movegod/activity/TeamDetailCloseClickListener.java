/*
 * Back button handler that finishes the team detail activity it was built with.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class TeamDetailCloseClickListener implements View.OnClickListener
  {
    final TeamDetailActivity activity;

    TeamDetailCloseClickListener(TeamDetailActivity activity)
    {
      this.activity = activity;
    }
    public final void onClick(View v)
    {
    	this.activity.finish();
    }
  }
