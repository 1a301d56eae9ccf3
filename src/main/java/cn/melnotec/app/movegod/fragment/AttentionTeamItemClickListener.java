/*
 * Opens the team detail screen for a tapped row. The row position picks a Team from the fragment's
 * adapter, and that team's id goes to TeamDetailActivity inside a Bundle stored under the extra
 * key initValues.
 */
package cn.melnotec.app.movegod.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.melnotec.app.movegod.activity.TeamDetailActivity;
import cn.melnotec.app.movegod.model.Team;

final class AttentionTeamItemClickListener implements AdapterView.OnItemClickListener {
	final AttentionTeamFragment fragment;

	AttentionTeamItemClickListener(AttentionTeamFragment attentionFragment) {
		this.fragment = attentionFragment;
	}

	public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
		// position is passed to itemAt unchanged, so it must match the adapter's own indexing.
		Team team=	fragment.adapter.itemAt(position);
		Intent intent = new Intent(fragment.context,TeamDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("teamid", team.getTeamId());
        intent.putExtra("initValues", bundle);
        fragment.startActivity(intent);
	}

}
