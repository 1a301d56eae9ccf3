/*
 * Opens the team info screen for the team shown, or goes to login when userId is empty. It builds
 * a fresh Team from the activity's team id, name, manifesto (stored as the team autograph) and
 * icon URL, and passes it as a Serializable in initValues. Fields that have not been loaded yet
 * are sent as whatever they hold at the moment of the click.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.melnotec.app.movegod.model.Team;
import cn.melnotec.app.utils.StringUtils;

final class TeamDetailInfoClickListener implements View.OnClickListener
{
    final TeamDetailActivity activity;
    
    TeamDetailInfoClickListener(final TeamDetailActivity activity)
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
            final Intent intent = new Intent(this.activity.context, TeamInfoActivity.class);
            final Bundle bundle = new Bundle();
            final Team team = new Team();
            team.setTeamId(this.activity.teamId);
            team.setTeamName(this.activity.teamName);
            team.setTeamAutograph(this.activity.manifesto);
            team.setTeamIcon(this.activity.teamIconUrl);
            bundle.putSerializable("team", team);
            intent.putExtra("initValues", bundle);
            this.activity.startActivity(intent);
        }
    }
}
