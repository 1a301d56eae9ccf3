/*
 * Opens ArenaDetailActivity for the tapped arena row, which is looked up by position through
 * arenaAdapter.getItemAt.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.melnotec.app.movegod.model.Arena;

final class ArenaSearchItemClickListener implements AdapterView.OnItemClickListener {
	final SearchResultArenaActivity activity;

	ArenaSearchItemClickListener(SearchResultArenaActivity paramSearchResultArenaActivity) {
			activity = paramSearchResultArenaActivity;
		}

	public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
			Arena localArena = activity.arenaAdapter.getItemAt(paramInt);
			Intent localIntent = new Intent(activity.context, ArenaDetailActivity.class);
			Bundle localBundle = new Bundle();
			localBundle.putString("arenaid", localArena.getArenaId());
			localBundle.putString("createid", localArena.getCreateid());
			localBundle.putString("arenatype", localArena.getArenaType());
			localBundle.putString("sportpid", localArena.getSportpid());
			// The arena id, creator id, arena type and sportpid travel together in one Bundle
			// under the initValues extra, not as separate extras, so the receiving screen must
			// unpack that Bundle by the same four keys.
			localIntent.putExtra("initValues", localBundle);
			activity.startActivity(localIntent);
		}
}
