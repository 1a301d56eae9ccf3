/*
 * Handles the challenge button on a team's detail screen by checking three conditions in order: a
 * logged-in user, a shared sport with this team, and a team of the user's own. Only when all pass
 * does it open ChallengeActivity, passing both team ids, the sport list and type 2 in the
 * initValues bundle.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.io.Serializable;

import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ToastUtils;

final class TeamDetailChallengeClickListener implements View.OnClickListener
  {
    final TeamDetailActivity activity;

    TeamDetailChallengeClickListener(TeamDetailActivity activity)
    {
      this.activity = activity;
    }

    public final void onClick(View v)
    {
      // An empty user id sends the user to login before any other check.
      if (StringUtils.isEmpty(this.activity.userId)) {
        this.activity.goToLogin();
      }else if (!this.activity.joined) {
        ToastUtils.show(this.activity.context, "你们没有相同的运动项目，不能进行挑战！！");
      }
      else
      {
        if (StringUtils.isEmpty(this.activity.createdTeamId))
        {
          ToastUtils.show(this.activity.context, "您还没有该运动项目的队伍,不能进行挑战！！");
        } else {
        	Intent intent = new Intent(this.activity.context, ChallengeActivity.class);
	  	    Bundle args = new Bundle();
	  	    args.putString("teamid", this.activity.teamId);
	  	    args.putString("myTeamid", this.activity.createdTeamId);
	  	    args.putSerializable("sports", (Serializable) this.activity.sportItems);
	  	    args.putInt("type", 2);
	  	    intent.putExtra("initValues", args);
	  	    this.activity.context.startActivity(intent);
        }
      }
    }
  }
