/*
 * Opens SelectSportActivity for a result under request code 1, inside an initValues bundle whose
 * options depend on activity.isTeam.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import cn.melnotec.app.movegod.model.Sport;

/**
 * 选择赛事监听器
 */
final class CreateArenaSportPickListener implements View.OnClickListener {
	
	final CreateArenaActivity activity;
	
	CreateArenaSportPickListener(CreateArenaActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// For a team arena, a one-item list is built from the activity's current sportPid and
		// sportName. It is sent as the sports extra with isOther set to true.
		if (activity.isTeam) { // 球队赛场只能选择当前赛事
			List<Sport> sportsList = new ArrayList<Sport>();
			Sport sport = new Sport();
			sport.setSportId(activity.sportPid);
			sport.setSportName(activity.sportName);
			sportsList.add(sport);

			Intent intent = new Intent(activity.context, SelectSportActivity.class);
			Bundle bundle = new Bundle();
			bundle.putBoolean("isOther", true);
			// The cast works because ArrayList implements Serializable.
			bundle.putSerializable("sports", (Serializable) sportsList);
			intent.putExtra("initValues", bundle);
			activity.startActivityForResult(intent, 1);
		} else {
			Intent intent = new Intent(activity.context, SelectSportActivity.class);
			Bundle bundle = new Bundle();
			// For a non-team arena only isMySport is set, and no sports list is passed.
			bundle.putBoolean("isMySport", true);
			intent.putExtra("initValues", bundle);
			activity.startActivityForResult(intent, 1);
		}
	}
}
