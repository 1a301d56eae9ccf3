/*
 * Opens TeamDetailActivity for the tapped team row, which is looked up by position through
 * adapter.itemAt.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.melnotec.app.movegod.model.Team;

final class TeamSearchItemClickListener implements AdapterView.OnItemClickListener {
	final SearchResultTeamActivity activity;

	TeamSearchItemClickListener(SearchResultTeamActivity paramSearchResultTeamActivity) {
			activity = paramSearchResultTeamActivity;
		}

	public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
			Team localTeam = activity.adapter.itemAt(paramInt);
			Intent localIntent = new Intent(activity.context, TeamDetailActivity.class);
			Bundle localBundle = new Bundle();
			localBundle.putString("teamid", localTeam.getTeamId());
			// Only teamid is passed, and it sits inside the initValues Bundle rather than as a
			// top-level extra.
			localIntent.putExtra("initValues", localBundle);
			activity.startActivity(localIntent);
		}
}
