/*
 * Routes a tap on an arena list row. For arenaType "1" the row is a User from challengerAdapter;
 * otherwise it is a Team from arenaAdapter. On the user's own arena while arenaState is "0", the
 * tapped id goes into spareText and the activity's select dialog opens. Otherwise the tap opens a
 * screen: MainActivity with flag 4 when the challenger is the signed-in user, or else a member or
 * team detail screen keyed by the row's id.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.melnotec.app.movegod.model.Team;
import cn.melnotec.app.movegod.model.User;
import cn.melnotec.app.utils.StringUtils;

final class ArenaChallengerItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ArenaChallengerActivity activity;
	
	ArenaChallengerItemClickListener(ArenaChallengerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if("1".equals(activity.arenaType)){
			User challenger = activity.challengerAdapter.itemAt(position);
			// On my own arena in state "0", a tap accepts this challenger. spareText must hold the
			// id before the confirm dialog opens.
			if(activity.isMyArena && "0".equals(activity.arenaState)){
				activity.spareText = challenger.getUserId();
				ArenaChallengerActivity.showSelectDialog(activity);
			}else if (!StringUtils.isEmpty(activity.userId) && activity.userId.equals(challenger.getUserId())) {
				Intent intent = new Intent();
		        intent.setClass(activity.context, MainActivity.class);
		        Bundle bundle = new Bundle();
		        // Every screen started from here gets its arguments in a Bundle stored under
		        // "initValues".
		        bundle.putInt("flag", 4);
		        intent.putExtra("initValues", bundle);
				activity.startActivity(intent);
			}else{
				Intent intent = new Intent(activity.context, MovegodDetailActivity.class);
		        Bundle bundle = new Bundle();
		        bundle.putString("memberid", challenger.getUserId());
		        intent.putExtra("initValues", bundle);
		        activity.context.startActivity(intent);
			}
		}else {
			// Team rows get the same own-arena check but have no branch for the signed-in user.
			Team team = activity.arenaAdapter.itemAt(position);
			if(activity.isMyArena && "0".equals(activity.arenaState)){
				activity.spareText = team.getTeamId();
				ArenaChallengerActivity.showSelectDialog(activity);
			}else {
				Intent intent = new Intent(activity.context, TeamDetailActivity.class);
		        Bundle bundle = new Bundle();
		        bundle.putString("teamid", team.getTeamId());
		        intent.putExtra("initValues", bundle);
		        activity.startActivity(intent);
			}
		}
		
	}

}
