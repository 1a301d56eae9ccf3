/*
 * Opens the detail page for a tapped row of the arena's attacker list. For arena type 1 each row
 * is a user: the signed-in user's own row opens MainActivity with flag 4, and any other row opens
 * MovegodDetailActivity for that member. For other types the row is treated as a team whose fields
 * are held in User getters, and TeamDetailActivity opens.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.melnotec.app.movegod.model.Team;
import cn.melnotec.app.movegod.model.User;
import cn.melnotec.app.utils.StringUtils;

final class ArenaItemClickListener implements AdapterView.OnItemClickListener {
	final ArenaDetailActivity activity;

	ArenaItemClickListener(ArenaDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		User user = activity.attackerAdapter.itemAt(position);
		if ("1".equals(activity.arenaType)) {
			// The own-profile branch needs a stored user id equal to the row's id. An empty stored
			// id always leads to the member detail branch.
			if (!StringUtils.isEmpty(activity.myId) && activity.myId.equals(user.getUserId())) {
				// 跳转到我的个人中心
				Intent intent = new Intent();
				intent.setClass(activity.context, MainActivity.class);
				Bundle initData = new Bundle();
				initData.putInt("flag", 4);
				intent.putExtra("initValues", initData);
				activity.startActivity(intent);
			} else {
				Intent intent = new Intent(activity.context, MovegodDetailActivity.class);//跳转到个人中心
				Bundle initData = new Bundle();
				initData.putString("memberid", user.getUserId());
				intent.putExtra("initValues", initData);
				// This branch starts the screen through the context field, while the other
				// branches call startActivity on the activity itself.
				activity.context.startActivity(intent);
			}
		} else {
			// The Team takes the nickname as its name, the scope as its creator id and the sports
			// as its sport. Only its team id is passed on to the detail screen.
			Team team = new Team();
			team.setTeamId(user.getUserId());
			team.setTeamName(user.getUserNickname());
			team.setCreateId(user.getUserScope());
			team.setTeamSport(user.getUserSports());
			Intent intent = new Intent(activity.context, TeamDetailActivity.class);//跳转到战队详细
			Bundle initData = new Bundle();
			initData.putString("teamid", team.getTeamId());
			intent.putExtra("initValues", initData);
			activity.startActivity(intent);
		}
	}
}
