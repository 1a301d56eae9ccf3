/*
 * Opens TeamDetailActivity for the tapped team. The team id is put under "teamid" in a Bundle,
 * which rides on the intent as the "initValues" extra, so the detail screen must read it from that
 * nested bundle.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.melnotec.app.movegod.model.Team;

final class UserTeamItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	/**
	 * 记录点击
	 */
	final UserTeamActivity activity;

	UserTeamItemClickListener(UserTeamActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Team t = activity.teamAdapter.itemAt(position);
		Intent teddIntent = new Intent(activity.context, TeamDetailActivity.class);
		Bundle b = new Bundle();
		b.putString("teamid", t.getTeamId());
		teddIntent.putExtra("initValues", b);
		activity.startActivity(teddIntent);
	}
}
