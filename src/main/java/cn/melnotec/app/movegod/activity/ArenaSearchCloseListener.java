/*
 * Finishes SearchResultArenaActivity when the attached view is clicked, which closes the arena
 * results screen.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class ArenaSearchCloseListener implements View.OnClickListener {
	final SearchResultArenaActivity activity;

	ArenaSearchCloseListener(SearchResultArenaActivity paramSearchResultArenaActivity) {
			activity = paramSearchResultArenaActivity;
		}

	public final void onClick(View paramView) {
			activity.finish();
		}
}
