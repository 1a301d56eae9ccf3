/*
 * Finishes SearchResultGameActivity when the attached view is clicked, which closes the game
 * results screen.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class GameCloseListener implements View.OnClickListener {
	final SearchResultGameActivity activity;

	GameCloseListener(SearchResultGameActivity paramSearchResultGameActivity) {
			activity = paramSearchResultGameActivity;
		}

	public final void onClick(View paramView) {
			activity.finish();
		}
}
