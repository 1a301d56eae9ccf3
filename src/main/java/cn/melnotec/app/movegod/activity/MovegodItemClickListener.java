/*
 * Decides where a tap on a member row in SearchResultMovegodActivity leads. It compares the row's
 * user id, found by position through adapter.itemAt, with the activity's own userId. The detail
 * branch returns early, so only a match reaches the MainActivity branch.
 */
package cn.melnotec.app.movegod.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.melnotec.app.movegod.model.User;
import cn.melnotec.app.utils.StringUtils;

final class MovegodItemClickListener implements AdapterView.OnItemClickListener {
	final SearchResultMovegodActivity activity;

	MovegodItemClickListener(SearchResultMovegodActivity paramSearchResultMovegodActivity) {
			activity = paramSearchResultMovegodActivity;
		}

	public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
			User localUser = activity.adapter.itemAt(paramInt);

			// Tapping another member opens their detail page; tapping yourself opens your own tab.
			if ((StringUtils.isEmpty(activity.userId)) || (!activity.userId.equals(localUser.getUserId()))) {
				// For example, with userId u1, tapping row u2 (or any row while userId is empty)
				// opens the detail page with memberid u2. Tapping row u1 falls through to
				// MainActivity.
				Intent localIntent2 = new Intent(activity.context, MovegodDetailActivity.class);
				Bundle localBundle2 = new Bundle();
				localBundle2.putString("memberid", localUser.getUserId());
				localIntent2.putExtra("initValues", localBundle2);
				activity.context.startActivity(localIntent2);
				return;
			}
			Intent localIntent1 = new Intent();
			localIntent1.setClass(activity.context, MainActivity.class);
			Bundle localBundle1 = new Bundle();
			// flag is stored with putInt, not putString, so the receiving side must read it as an
			// int. The value 4 is passed through unchanged.
			localBundle1.putInt("flag", 4);
			localIntent1.putExtra("initValues", localBundle1);
			activity.startActivity(localIntent1);
		}
}
