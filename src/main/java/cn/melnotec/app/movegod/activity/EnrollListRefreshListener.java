/*
 * Drives paging for the enrolment list. Pull-down clears enrollList and reloads page 1. Pull-up
 * requests the next page while the activity's loading flag is true, and otherwise posts 104 to end
 * the refresh.
 */
package cn.melnotec.app.movegod.activity;

import android.widget.ListView;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.ExceptionReporter;
import cn.melnotec.app.utils.ToastUtils;

final class EnrollListRefreshListener implements com.handmark.pulltorefresh.library.i<ListView> {
	final EnrollListveiwActivity activity;

	EnrollListRefreshListener(EnrollListveiwActivity activity) {
		this.activity = activity;
	}

	public final void a() {
		try {
			activity.enrollList.clear();
			activity.pageNumber = 1;
			activity.requestEnrollList();
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}

	public final void b() {
		try {
			if (activity.loading) {
				ToastUtils.show(activity, R.string.toast_loading_more);
				// pageNumber is raised before the request, so page 2 follows page 1.
				activity.pageNumber++;
				activity.requestEnrollList();
			} else {
				ToastUtils.show(activity, R.string.toast_no_more_data);
				activity.handler.sendEmptyMessage(104);
			}
		} catch (Exception e) {
			ExceptionReporter.report(e);
		}
	}
}
