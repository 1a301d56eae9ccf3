/*
 * Sets the activity's requesting flag and asks for action 12, which TeamDetailRequestThread maps
 * to the gooutTeam call. When userId is empty it clears the flag again and calls goToLogin
 * instead.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.utils.StringUtils;

final class QuitTeamClickListener implements View.OnClickListener
  {
    final TeamDetailActivity activity;

    QuitTeamClickListener(TeamDetailActivity activity)
    {
      this.activity = activity;
    }

    public final void onClick(View v)
    {
    	this.activity.requesting = true;
      if (StringUtils.isEmpty(this.activity.userId)) {
    	this.activity.requesting = false;
        this.activity.goToLogin();
      } else {
    	  this.activity.requestData(12);
      }
      
    }
  }
