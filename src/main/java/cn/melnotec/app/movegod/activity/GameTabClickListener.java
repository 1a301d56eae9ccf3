/*
 * Handles a click on the game tab of SearchResultActivity. When leagueCount is zero it only shows
 * a toast. Otherwise it starts SearchResultGameActivity with the keyword and a frompage value of
 * game in the initValues bundle.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ToastUtils;

final class GameTabClickListener implements View.OnClickListener {
	final SearchResultActivity activity;

	GameTabClickListener(SearchResultActivity paramSearchResultActivity) {
			activity = paramSearchResultActivity;
		}

	public final void onClick(View paramView) {
			if (activity.leagueCount == 0) {
				ToastUtils.show(activity.context, R.string.toast_no_matching_games);
			} else {
				Intent localIntent = new Intent(activity.context, SearchResultGameActivity.class);
				Bundle localBundle = new Bundle();
				localBundle.putString("keyword", activity.keyword);
				localBundle.putString("frompage","game");
				localIntent.putExtra("initValues", localBundle);
				activity.startActivity(localIntent);
			}
		}

}
