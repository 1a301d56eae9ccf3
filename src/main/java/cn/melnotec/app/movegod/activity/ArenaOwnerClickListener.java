/*
 * Opens the page of the arena's owner when the owner view is clicked. For arena type 1, ownerId is
 * a user id. If it equals the stored user id, MainActivity opens with flag 4; otherwise
 * MovegodDetailActivity opens for that member. For any other type, ownerId is passed as a team id
 * to TeamDetailActivity.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.melnotec.app.utils.StringUtils;

final class ArenaOwnerClickListener implements View.OnClickListener {
	final ArenaDetailActivity activity;

	ArenaOwnerClickListener(ArenaDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if ("1".equals(activity.arenaType)) {
			// An empty stored id never counts as the owner, so a signed-out viewer goes to the
			// member detail branch.
			if (!StringUtils.isEmpty(activity.myId) && activity.myId.equals(activity.ownerId)) {
				Intent intent = new Intent();
				intent.setClass(activity.context, MainActivity.class);
				Bundle initData = new Bundle();
				initData.putInt("flag", 4);
				intent.putExtra("initValues", initData);
				activity.startActivity(intent);
			} else {
				Intent intent = new Intent(activity.context, MovegodDetailActivity.class);
				Bundle initData = new Bundle();
				initData.putString("memberid", activity.ownerId);
				intent.putExtra("initValues", initData);
				activity.context.startActivity(intent);
			}
		} else {
			Intent intent = new Intent(activity.context, TeamDetailActivity.class);
			Bundle initData = new Bundle();
			initData.putString("teamid", activity.ownerId);
			intent.putExtra("initValues", initData);
			activity.startActivity(intent);
		}
	}
}
