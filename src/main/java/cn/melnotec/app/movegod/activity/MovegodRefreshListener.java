/*
 * Restarts or extends the member search list of SearchResultMovegodActivity by changing its items,
 * page and hasMore state and then calling loadData. a() creates or empties items and resets to
 * page 1. b() advances one page only while hasMore is true. Exceptions are reported.
 */
package cn.melnotec.app.movegod.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.i;

import java.util.ArrayList;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.ToastUtils;

final class MovegodRefreshListener implements i<ListView> {
	final SearchResultMovegodActivity activity;

	MovegodRefreshListener(SearchResultMovegodActivity paramSearchResultMovegodActivity) {
			activity = paramSearchResultMovegodActivity;
		}

	public final void a() {
			try {
				if (activity.items == null) {
					activity.items = new ArrayList();
				} else {
					activity.items.clear();
				}
				activity.page = 1;
				activity.loadData();
			} catch (Exception localException) {
				ExceptionReporter.report(localException);
			}
	}

	public final void b() {
			try {
				if (activity.hasMore) {
					ToastUtils.show(activity.context, R.string.toast_loading_more);
					activity.page += 1;
					activity.loadData();
				} else {
					ToastUtils.show(activity.context, R.string.toast_no_more_data);
					// With no pages left, message 104 still has MovegodSearchHandler call
					// onRefreshComplete, so the list leaves its refresh state.
					activity.handler.sendEmptyMessage(104);
				}

			} catch (Exception localException) {
				ExceptionReporter.report(localException);
			}
	}
}
