/*
 * Opens TeamChallengeActivity for the detail screen's team, passing teamId under teamid inside the
 * Bundle sent as the initValues extra. It uses startActivity, so no result comes back to
 * TeamDetailActivity.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class TeamChallengeClickListener implements View.OnClickListener
  {
    final TeamDetailActivity activity;

    TeamChallengeClickListener(TeamDetailActivity activity)
    {
      this.activity = activity;
    }
    public final void onClick(View v)
    {
	    Intent intent = new Intent(this.activity.context, TeamChallengeActivity.class);
	    Bundle args = new Bundle();
	    args.putString("teamid", this.activity.teamId);
	    intent.putExtra("initValues", args);
	    this.activity.startActivity(intent);
	   
    }
  }
