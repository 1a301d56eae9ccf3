/*
 * Handles a click on the team tab of SearchResultActivity. When teamCount is zero it only shows a
 * toast. Otherwise it starts SearchResultTeamActivity with the keyword and a frompage value of
 * team in the initValues bundle.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ToastUtils;

final class TeamTabClickListener implements View.OnClickListener {
	final SearchResultActivity activity;

	TeamTabClickListener(SearchResultActivity paramSearchResultActivity) {
			activity = paramSearchResultActivity;
		}

	public final void onClick(View paramView) {
			if (activity.teamCount == 0) {
				ToastUtils.show(activity.context, R.string.toast_no_matching_teams);
			} else {
				Intent localIntent = new Intent(activity.context, SearchResultTeamActivity.class);
				Bundle localBundle = new Bundle();
				localBundle.putString("keyword", activity.keyword);
				localBundle.putString("frompage","team");
				localIntent.putExtra("initValues", localBundle);
				activity.startActivity(localIntent);
			}
	}
}
