/*
 * Opens TeamChatActivity for the current team, but only when the activity's userId is non-empty;
 * otherwise it calls goToLogin. The teamId is passed under teamid in a Bundle attached as the
 * initValues extra.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.melnotec.app.utils.StringUtils;

final class TeamChatClickListener implements View.OnClickListener
  {
    final TeamDetailActivity activity;

    TeamChatClickListener(TeamDetailActivity activity)
    {
      this.activity = activity;
    }
    public final void onClick(View v)
    {
    	if (StringUtils.isEmpty(this.activity.userId)) {
	        this.activity.goToLogin();
	    } else {
	    	Intent intent = new Intent(this.activity.context, TeamChatActivity.class);
	  	    Bundle args = new Bundle();
	  	    args.putString("teamid", this.activity.teamId);
	  	    intent.putExtra("initValues", args);
	  	    this.activity.startActivity(intent);
	  	    
	    }
    }
  }
