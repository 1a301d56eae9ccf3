/*
 * Finishes SearchResultTeamActivity when the attached view is clicked, which closes the team
 * results screen.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

final class TeamCloseListener implements View.OnClickListener {
	final SearchResultTeamActivity activity;

	TeamCloseListener(SearchResultTeamActivity paramSearchResultTeamActivity) {
			activity = paramSearchResultTeamActivity;
		}

	public final void onClick(View paramView) {
			activity.finish();
	}
}
