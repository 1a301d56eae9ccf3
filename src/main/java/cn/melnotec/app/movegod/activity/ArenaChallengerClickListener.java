/*
 * Opens the challenger list for the current arena with request code 2. The initValues bundle
 * carries the arena id, type, isOver state, ownership flag and challengeState.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class ArenaChallengerClickListener implements View.OnClickListener {
	final ArenaDetailActivity activity;

	ArenaChallengerClickListener(ArenaDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity.context, ArenaChallengerActivity.class);
		Bundle initData = new Bundle();
		initData.putString("arenaid", activity.arenaId);
		initData.putString("type", activity.arenaType);
		initData.putString("state", activity.isOver);
		initData.putBoolean("isMyArena", activity.isOwner);
		// challengeState travels under the key flag, as an int.
		initData.putInt("flag", activity.challengeState);
		intent.putExtra("initValues", initData);
		activity.startActivityForResult(intent, 2);
	}
}
