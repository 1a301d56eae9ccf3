/*
 * Pages the master ranking list. a clears rankList, resets pageIndex to 1 and reloads. b loads the
 * next page while hasMore is true; otherwise it shows a no-more-data toast and posts 104 so the
 * handler ends the refresh.
 */
package cn.melnotec.app.movegod.fragment;

import android.widget.ListView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.ToastUtils;

/**
 * Event listener to do refresh
 *
 */
final class HotlistMasterRefreshListener implements com.handmark.pulltorefresh.library.i<ListView> {

	final HotlistMasterFragment fragment;

	/*
	 * As private as possible (but package shared)
	 */
	HotlistMasterRefreshListener(HotlistMasterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void a() {
		// As refresh request
		try {
			fragment.rankList.clear();
			fragment.pageIndex = 1;
			fragment.loadRanking();
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	@Override
	public final void b() {
		try {
			if (fragment.hasMore) {
				ToastUtils.show(fragment.context, R.string.toast_loading_more);
				// Incremented before loadRanking because the loader reads pageIndex when it runs;
				// after page 1 the next request sends 2.
				fragment.pageIndex += 1;
				fragment.loadRanking();
			} else {
				ToastUtils.show(fragment.context, R.string.toast_no_more_data);
				fragment.handler.sendEmptyMessage(104);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
}
