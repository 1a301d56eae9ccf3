/*
 * Handles the comment list's two callbacks. a() clears the loaded comments and reloads from page
 * 1. b() requests the next page, or sends message 104 to the activity's handler when no further
 * load is allowed. Exceptions go to ExceptionReporter and are not thrown.
 */
package cn.melnotec.app.movegod.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.i;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.ToastUtils;

final class ArenaCommentRefreshListener implements i<ListView> {

	/**
	 * 刷新
	 */
	final ArenaCommentActivity activity;
	
	ArenaCommentRefreshListener(ArenaCommentActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void a() {
		try {
			activity.comments.clear();
			activity.pageIndex = 1;
			activity.loadPage(1);
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	@Override
	public final void b() {
		try {
			// The isRefreshing flag gates paging. pageIndex is bumped before loadPage, since
			// ArenaCommentRequestThread sends activity.pageIndex as pageNo.
			if (activity.isRefreshing) {
				ToastUtils.show(activity, R.string.toast_loading_more);
				activity.pageIndex++;
				activity.loadPage(1);
			} else {
				ToastUtils.show(activity, R.string.toast_no_more_data);
				activity.handler.sendEmptyMessage(104);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}	
}
