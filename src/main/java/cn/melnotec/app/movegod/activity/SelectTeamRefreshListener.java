/*
 * Drives paging for SelectTeamActivity's list. a() empties teams and reloads from page 1. b()
 * loads the next page only while hasMore is set; otherwise it sends message 104, the code the
 * other handlers here map to onRefreshComplete.
 */
package cn.melnotec.app.movegod.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.i;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.ToastUtils;

/**
 * 选择球队下拉列表刷新监听器
 * 
 * 
 */
final class SelectTeamRefreshListener implements i<ListView> {

	SelectTeamRefreshListener(SelectTeamActivity a) {
		activity = a;
	}

	@Override
	public final void a() {
		try {
			// Clearing teams and resetting page together restarts paging from the first page.
			activity.teams.clear();
			activity.page = 1;
			activity.loadPage();
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	@Override
	public final void b() {
		try {
			if (activity.hasMore) {
				ToastUtils.show(activity.context, R.string.network_loading);
				activity.page++;
				activity.loadPage();
			} else {
				ToastUtils.show(activity.context, R.string.network_loaded);
				activity.handler.sendEmptyMessage(104);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	final SelectTeamActivity activity;
}
