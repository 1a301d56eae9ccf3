/*
 * Opens the comment screen for the current arena with request code 3, passing the arena id, its
 * title and whether the user owns the arena.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class ArenaCommentClickListener implements View.OnClickListener {
	final ArenaDetailActivity activity;

	ArenaCommentClickListener(ArenaDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity.context, ArenaCommentActivity.class);
		Bundle initData = new Bundle();
		initData.putString("arenaid", activity.arenaId);
		// String.valueOf turns a missing title entry into the text null instead of throwing.
		initData.putString("arenaTitle", String.valueOf((Object) activity.arenaInfo.get("title")));
		initData.putBoolean("isMyArena", activity.isOwner);
		intent.putExtra("initValues", initData);
		activity.startActivityForResult(intent, 3);
	}
}
