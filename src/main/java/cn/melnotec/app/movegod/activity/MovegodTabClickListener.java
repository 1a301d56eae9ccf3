/*
 * Handles a click on the member tab of SearchResultActivity. When memberCount is zero it only
 * shows a toast. Otherwise it starts SearchResultMovegodActivity with the keyword and a frompage
 * value of movegod in the initValues bundle.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ToastUtils;

final class MovegodTabClickListener implements View.OnClickListener {
	final SearchResultActivity activity;

	MovegodTabClickListener(SearchResultActivity paramSearchResultActivity) {
			activity = paramSearchResultActivity;
		}

	public final void onClick(View paramView) {
			if (activity.memberCount == 0) {
				ToastUtils.show(activity.context, R.string.toast_no_matching_members);
			} else {
				Intent localIntent = new Intent(activity.context, SearchResultMovegodActivity.class);
				Bundle localBundle = new Bundle();
				localBundle.putString("keyword", activity.keyword);
				localBundle.putString("frompage","movegod");
				localIntent.putExtra("initValues", localBundle);
				activity.startActivity(localIntent);
			}
		}
}
