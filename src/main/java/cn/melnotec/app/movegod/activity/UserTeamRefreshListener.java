/*
 * Handles the team list's refresh callbacks, with toasts shown through activity.context. a()
 * clears teams, resets page to 1 and calls loadTeams. b() increments page and loads again while
 * hasMore is true. Otherwise it shows a no-more-data toast and sends 104 so that UserTeamHandler
 * ends the refresh state.
 */
package cn.melnotec.app.movegod.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.i;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.ToastUtils;

final class UserTeamRefreshListener implements i<ListView> {
	
	/**
	 * 刷新列表
	 */
	final UserTeamActivity activity;
	
	UserTeamRefreshListener(UserTeamActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void a() {
		try {
			activity.teams.clear();
			activity.page = 1;
			activity.loadTeams();
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	@Override
	public final void b() {
		try {
			if(activity.hasMore){
				ToastUtils.show(activity.context, R.string.toast_loading_more);
				// TeamListFetchThread reads activity.page as pageNo, so the increment must come
				// before loadTeams.
				activity.page++;
				activity.loadTeams();
			}else{
				ToastUtils.show(activity.context, R.string.toast_no_more_data);
				activity.handler.sendEmptyMessage(104);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
}
