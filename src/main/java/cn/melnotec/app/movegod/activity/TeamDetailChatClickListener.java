/*
 * Opens team chat for the team shown, or goes to login when userId is empty. Only the team id is
 * passed, in the initValues bundle under the key teamid, and the screen is started from the
 * activity itself.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.melnotec.app.utils.StringUtils;

final class TeamDetailChatClickListener implements View.OnClickListener
{
    final TeamDetailActivity activity;
    
    TeamDetailChatClickListener(final TeamDetailActivity activity)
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
            final Intent intent = new Intent(this.activity.context, TeamChatActivity.class);
            final Bundle bundle = new Bundle();
            bundle.putString("teamid", this.activity.teamId);
            intent.putExtra("initValues", bundle);
            this.activity.startActivity(intent);
        }
    }
}
