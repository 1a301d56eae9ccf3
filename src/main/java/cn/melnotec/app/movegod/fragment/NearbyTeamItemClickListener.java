/*
 * Opens the detail screen for a tapped team, passing its id as teamid in an initValues bundle; the
 * fragment starts the activity itself.
 */
package cn.melnotec.app.movegod.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.melnotec.app.movegod.activity.TeamDetailActivity;
import cn.melnotec.app.movegod.model.Team;

final class NearbyTeamItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final NearbyTeamFragment fragment;

    NearbyTeamItemClickListener(NearbyTeamFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        Intent intent = new Intent(fragment.context, TeamDetailActivity.class);
        Bundle bundle = new Bundle();
        // The clicked position indexes teamList directly, so the list must hold the row shown at
        // that position.
        bundle.putString("teamid", ((Team)fragment.teamList.get(i)).getTeamId());
        intent.putExtra("initValues", bundle);
        fragment.startActivity(intent);
    }
}
