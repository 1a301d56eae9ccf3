/*
 * Restarts or extends the arena search list of SearchResultArenaActivity by changing its arenas,
 * pageNo and hasMore state and then calling loadArenas. a() creates or empties arenas and resets
 * to page 1. b() moves on one page only while hasMore is true. Exceptions are reported, not
 * thrown.
 */
package cn.melnotec.app.movegod.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.i;

import java.util.ArrayList;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.ToastUtils;

final class ArenaRefreshListener implements i<ListView> {
	final SearchResultArenaActivity activity;

	ArenaRefreshListener(SearchResultArenaActivity paramSearchResultArenaActivity) {
			activity = paramSearchResultArenaActivity;
		}

	public final void a() {
			try {
				if (activity.arenas == null) {
					activity.arenas = new ArrayList();
				} else {
					activity.arenas.clear();
				}
				activity.pageNo = 1;
				activity.loadArenas();
			} catch (Exception localException) {
				ExceptionReporter.report(localException);
			}
	}

	public final void b() {
			try {
				if (activity.hasMore) {
					ToastUtils.show(activity.context, R.string.toast_loading_more);
					activity.pageNo += 1;
					activity.loadArenas();
				} else {
					ToastUtils.show(activity.context, R.string.toast_no_more_data);
					// When no pages are left, message 104 still makes ArenaSearchHandler call
					// onRefreshComplete, so the list leaves its refresh state even though nothing
					// is loaded.
					activity.handler.sendEmptyMessage(104);
				}
			} catch (Exception localException) {
				ExceptionReporter.report(localException);
			}
	}
}
