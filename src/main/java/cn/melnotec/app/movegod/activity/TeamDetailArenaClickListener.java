/*
 * Starts arena creation for the team shown. A user with an empty userId is sent to login.
 * Otherwise CreateArenaActivity opens with an initValues bundle that sets isTeam to true and
 * carries the team id, sport id and sport name. The screen is started through the activity's
 * context field.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.melnotec.app.utils.StringUtils;

final class TeamDetailArenaClickListener implements View.OnClickListener
{
    final TeamDetailActivity activity;
    
    TeamDetailArenaClickListener(final TeamDetailActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View v)
    {
        if (StringUtils.isEmpty(this.activity.userId))
        {
            this.activity.goToLogin();
        }
        else
        {
            final Intent intent = new Intent(this.activity.context, CreateArenaActivity.class);
            final Bundle bundle = new Bundle();
            bundle.putBoolean("isTeam", true);
            bundle.putString("teamid", this.activity.teamId);
            bundle.putString("sportpid", this.activity.sportPid);
            bundle.putString("sportname", this.activity.sportNames);
            intent.putExtra("initValues", bundle);
            this.activity.context.startActivity(intent);
        }
    }
}
