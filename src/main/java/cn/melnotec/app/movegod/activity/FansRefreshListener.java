package cn.melnotec.app.movegod.activity;

import android.widget.ListView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.ToastUtils;

final class FansRefreshListener implements com.handmark.pulltorefresh.library.i<ListView> {
	final FansActivity activity;

	FansRefreshListener(FansActivity activity) {
		this.activity = activity;
	}

	/**
	 * Pull-down clears fanList and reloads from page 1.
	 */
	public final void a() {
		try {
			activity.fanList.clear();
			activity.pageNumber = 1;
			activity.requestFans();
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	/**
	 * Pull-up loads the next page only while hasMore is true. Otherwise it sends 104 so the
	 * handler calls onRefreshComplete().
	 */
	public final void b() {
		try {
			if (activity.hasMore) {
				ToastUtils.show(activity, R.string.toast_loading_more);
				activity.pageNumber++;
				activity.requestFans();
			} else {
				ToastUtils.show(activity, R.string.toast_no_more_data);
				activity.handler.sendEmptyMessage(104);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
}
