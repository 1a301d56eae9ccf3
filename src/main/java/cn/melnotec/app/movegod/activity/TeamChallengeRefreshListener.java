/*
 * Pages the team challenge list. a() clears challenges, resets currentPage to 1 and reloads. b()
 * moves currentPage forward and loads again while hasMore holds. Otherwise b() shows a
 * no-more-data toast and sends code 104, so TeamChallengeHandler ends the refresh state.
 */
package cn.melnotec.app.movegod.activity;

import android.widget.ListView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.ToastUtils;

final class TeamChallengeRefreshListener implements com.handmark.pulltorefresh.library.i<ListView> {
	final TeamChallengeActivity activity;

	TeamChallengeRefreshListener(TeamChallengeActivity activity) {
		this.activity = activity;
	}

	public final void a() {
		try {
			this.activity.challenges.clear();
			this.activity.currentPage = 1;
			this.activity.loadChallenges();
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	public final void b() {
		try {
			if (this.activity.hasMore) {
				ToastUtils.show(this.activity.context,
						R.string.string_is_loading_more);
				this.activity.currentPage += 1;
				this.activity.loadChallenges();
			} else {
				ToastUtils.show(this.activity.context,
						R.string.string_no_more_data);
				this.activity.handler.sendEmptyMessage(104);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
}
